/* Stand-in for the io.redspace.ironsspellbooks.api.registry.SpellRegistry class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.api.registry;

public class SpellRegistry {
}
