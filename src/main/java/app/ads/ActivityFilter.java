/*
 * Single test that decides whether a trigger rule applies to something.
 */
package app.ads;

import app.proto.TriggerRule;

public interface ActivityFilter {
    boolean matches(TriggerRule rule);
}
