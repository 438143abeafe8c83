/*
 * Holds a fixed table of attribute ids for a circular progress bar, with one named index constant
 * for each entry so that code can pick out an attribute's position in the table by name rather
 * than by raw number.
 */
package app.progressbar.attrs;

public final class CircularProgressBarStyleable {

    // Attribute resource ids, in the order of the index constants below.
    public static final int[] CircularProgressBar = new int[]{
            2130968622,
            2130968642,
            2130968643,
            2130968827,
            2130968899,
            2130968900,
            2130968901,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130969085,
            2130969116,
            2130969117,
            2130969162
    };

    /**
     * Each index is a position in CircularProgressBar and must follow its order; for example
     * CircularProgressBar_progress is 12, selecting the thirteenth id, and the last index, 14, is
     * the array's length of 15 minus one.
     */
    public static final int CircularProgressBar_animateProgress = 0;
    public static final int CircularProgressBar_backgroundStrokeColor = 1;
    public static final int CircularProgressBar_backgroundStrokeWidth = 2;
    public static final int CircularProgressBar_drawBackgroundStroke = 3;
    public static final int CircularProgressBar_foregroundStrokeCap = 4;
    public static final int CircularProgressBar_foregroundStrokeColor = 5;
    public static final int CircularProgressBar_foregroundStrokeWidth = 6;
    public static final int CircularProgressBar_indeterminate = 7;
    public static final int CircularProgressBar_indeterminateMinimumAngle = 8;
    public static final int CircularProgressBar_indeterminateRotationAnimationDuration = 9;
    public static final int CircularProgressBar_indeterminateSweepAnimationDuration = 10;
    public static final int CircularProgressBar_maximum = 11;
    public static final int CircularProgressBar_progress = 12;
    public static final int CircularProgressBar_progressAnimationDuration = 13;
    public static final int CircularProgressBar_startAngle = 14;

    /**
     * The private constructor blocks instances, so callers use only the static members.
     */
    private CircularProgressBarStyleable() {
    }
}
