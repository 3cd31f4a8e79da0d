/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.constant.DataTickets, written from Legendary Additions' callers. */
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

public class DataTickets {
    public static final DataTicket<EntityModelData> ENTITY_MODEL_DATA = new DataTicket<>("entity_model_data", EntityModelData.class);
}
