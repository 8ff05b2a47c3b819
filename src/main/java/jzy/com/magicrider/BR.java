/*
 * Holds the data-binding field index _all, which is fixed at zero.
 */
package jzy.com.magicrider;

/**
 * A class that can be used to retrieve fields in the version agnostic way. This will use
 * binding classes in the main module to load correct values.
 */
public class BR {
    public final static int _all = 0;
}
