/* Stand-in for the net.irisshaders.iris.compat.dh.DHCompatInternal class of another mod, written from Legendary Additions' callers. */
package net.irisshaders.iris.compat.dh;

public class DHCompatInternal {
}
