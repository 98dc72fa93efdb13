/*
 * A method-less marker type with one shared instance, EMPTY, usable for identity comparison.
 */
package unnamed;

public interface Sentinel
{
    Sentinel EMPTY = new Sentinel()
    {

    };
}
