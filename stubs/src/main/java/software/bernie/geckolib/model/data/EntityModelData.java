/* Stand-in for GeckoLib 4's software.bernie.geckolib.model.data.EntityModelData, written from Legendary Additions' callers. */
package software.bernie.geckolib.model.data;

public class EntityModelData {
}
