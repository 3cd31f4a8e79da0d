/* Stand-in for the org.watermedia.api.player.PlayerAPI class of another mod, written from Legendary Additions' callers. */
package org.watermedia.api.player;

public class PlayerAPI {
}
