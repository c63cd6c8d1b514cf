package de.obsania.connect;

/**
 * Binding ids of the app, the same table as the library's: the constants are inherited from
 * de.renvivex.mvplib.BR, so there is one table and BR.presenter means the same id in both.
 */
public class BR extends de.renvivex.mvplib.BR {
}
