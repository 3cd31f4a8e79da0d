/* Stand-in for the org.watermedia.api.codecs.CodecsAPI class of another mod, written from Legendary Additions' callers. */
package org.watermedia.api.codecs;

public class CodecsAPI {
}
