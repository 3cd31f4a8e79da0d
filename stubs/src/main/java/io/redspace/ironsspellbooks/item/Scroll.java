/* Stand-in for the io.redspace.ironsspellbooks.item.Scroll class of another mod, written from Legendary Additions' callers. */
package io.redspace.ironsspellbooks.item;

public class Scroll {
}
