package dorlevia.legendary_additions.integration.ironsspellbooks;

/**
 * Marks an imbuement recipe
 **/
public interface ImbueRecipeDuck {

    /**
     * True when the implementing recipe is the imbuement recipe.
     */
    boolean legendary_additions$isImbue();
}
