/*
 * Holds one static flag that every caller shares; it starts false.
 */
package brarevan.mtmechs;

/**
 * True from a press of the primary key until its release, so that holding it fires once.
 */
public class KeyLatch {
    public static boolean mtkPrimary = false;
}
