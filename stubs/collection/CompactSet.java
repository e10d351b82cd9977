/* Stands in for the Play services compact array set; a HashSet gives the same set behaviour. */
package collection;

import java.util.HashSet;

public class CompactSet<E> extends HashSet<E>
{
}
