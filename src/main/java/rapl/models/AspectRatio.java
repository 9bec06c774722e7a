/*
 * Named aspect ratios. The constructor splits each string at the colon into integer width and
 * height units.
 */
package rapl.models;

public enum AspectRatio {
    AR16_9("16:9"),
    AR9_16("9:16"),
    AR4_3("4:3"),
    AR3_4("3:4"),
    AR1_1("1:1"),
    ;

    private final String ratio;
    private final int widthUnits;
    private final int heightUnits;

    AspectRatio(final String ratio) {
        String[] split = ratio.split(":");
        this.ratio = ratio;
        this.widthUnits = Integer.parseInt(split[0]);
        this.heightUnits = Integer.parseInt(split[1]);
    }

    public String getRatio() {
        return ratio;
    }

    public int getHeightForWidth(int width) {
        // Divides before multiplying, so results step by heightUnits: width 1080 at 16:9 gives
        // 67*9=603, and any width under widthUnits gives 0.
        return (width / widthUnits) * heightUnits;
    }
}
