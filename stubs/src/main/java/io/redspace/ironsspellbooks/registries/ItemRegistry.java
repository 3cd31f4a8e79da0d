/* Stand-in for the io.redspace.ironsspellbooks.registries.ItemRegistry class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.registries;

public class ItemRegistry {
}
