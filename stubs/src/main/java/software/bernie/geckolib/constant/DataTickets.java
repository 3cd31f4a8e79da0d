/* Stand-in for GeckoLib 4's software.bernie.geckolib.constant.DataTickets, written from Legendary Additions' callers. */
package software.bernie.geckolib.constant;

public class DataTickets {
}
