package app.ads;

import app.model.SizeType;

/**
 * Switch map of BannerFactory.createView: SizeType ordinal to case (1 wide, 2 tall, 3 too small).
 */
public final class SizeTypeCases {
    public static final int[] CASES = new int[SizeType.COUNT];

    static {
        CASES[SizeType.ordinal(SizeType.WIDE)] = 1;
        CASES[SizeType.ordinal(SizeType.TALL)] = 2;
        CASES[SizeType.ordinal(SizeType.TOO_SMALL)] = 3;
    }
}
