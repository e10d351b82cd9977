/*
 * Ad kinds AdManager passes into AdOptions; only DEFAULT exists.
 */
package ads;

public enum AdType {
    DEFAULT
}
