/*
 * Inflates a color state list from a <selector> XML element, one color and state set per direct
 * <item> child. Each item's color comes from its color attribute or, for a resource that is not a
 * plain color, from recursively inflating that resource and taking its default color. Its alpha is
 * then scaled, and it is optionally moved to a requested CIE lightness by searching over
 * hue-preserving colors. a() positions the parser on the root tag and calls b(). b() accumulates
 * colors and state specs in growable arrays and trims them into the final list. The thread-local
 * TypedValue is reused across calls on the same thread.
 */
package d0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.selvavo.gamingcenter.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class c_2 {
    // Reused per thread while resolving color resources
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    // Inflates a <selector> element into a ColorStateList, applying each item's alpha and lStar
    public static ColorStateList b(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            // Only a <selector> root is accepted; any other root name fails here.
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items must sit exactly one level below the selector; deeper tags are not treated as
        // items.
        int innerDepth = parser.getDepth() + 1;
        // Initial capacity of 20 items for both parallel arrays; they grow together further down.
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            // END_DOCUMENT
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            // END_TAG of the selector
            if (depth < innerDepth && type == 3) {
                break;
            }
            // START_TAG of an item
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                // The attribute indices used below are read from this array. Index 0 gives the
                // color, 1 and 3 give alpha, and 2 and 4 give lStar.
                int[] itemAttrs = a0.a_2.a;
                TypedArray array;
                // Without a theme, attributes are resolved without theme references.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // -1 means the color attribute is not a resource reference.
                int resourceId = array.getResourceId(0, -1);
                int color;
                colorResolved: {
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> typedValueHolder = a;
                        TypedValue value = typedValueHolder.get();
                        if (value == null) {
                            value = new TypedValue();
                            typedValueHolder.set(value);
                        }
                        // With resolveRefs true, chained references are followed to the final
                        // value before its type is checked.
                        resources.getValue(resourceId, value, true);
                        int valueType = value.type;
                        // Anything other than a plain color int may be a nested color state list
                        if (!(valueType >= 28 && valueType <= 31)) {
                            try {
                                // Recursion goes through a(), so a nested selector is inflated
                                // fully and only its default color is kept.
                                color = a(resources, resources.getXml(resourceId), theme).getDefaultColor();
                                break colorResolved;
                            } catch (Exception e) {
                                // falls back to the plain color attribute
                            }
                        }
                    }
                    // -65281 is 0xFFFF00FF, returned when the item has no color value at all.
                    color = array.getColor(0, -65281);
                }
                float alphaMod;
                // Alpha at index 1 takes precedence over index 3; with neither present the factor
                // stays 1.0 and alpha is left unchanged.
                if (array.hasValue(1)) {
                    alphaMod = array.getFloat(1, 1.0F);
                } else if (array.hasValue(3)) {
                    alphaMod = array.getFloat(3, 1.0F);
                } else {
                    alphaMod = 1.0F;
                }
                float lStar;
                // Index 2 is used only when h0.a_2.a() returns true and it has a value; otherwise
                // index 4 is read. -1 means no lightness was requested.
                if (h0.a_2.a() && array.hasValue(2)) {
                    lStar = array.getFloat(2, -1.0F);
                } else {
                    lStar = array.getFloat(4, -1.0F);
                }
                // Recycled before the state loop, which reads only the raw AttributeSet.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute except color, alpha and lStar becomes a state. A false value is
                // stored as the negated id, e.g. state_pressed="false" becomes -state_pressed.
                for (int index = 0; index < attributeCount; index++) {
                    int stateResId = attrs.getAttributeNameResource(index);
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                            && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                        int nextCount = stateCount + 1;
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[stateCount] = stateResId;
                        stateCount = nextCount;
                    }
                }
                int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateCount);
                // Values outside 0 to 100, including the -1 default, disable the lightness
                // adjustment.
                boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                if (alphaMod != 1.0F || hasLStar) {
                    // Rounded by adding 0.5 before truncation: alpha 255 with factor 0.5 gives
                    // 128. The result is passed with bounds 0 and 255 to o.a_2.b.
                    int alpha = o.a_2.b((int) (Color.alpha(color) * alphaMod + 0.5F), 0, 255);
                    lStarApplied: {
                        if (hasLStar) {
                            a_2 cam = a_2.a(color);
                            // The converted color's a and b fields are used as the hue and as the
                            // upper bound of the chroma search.
                            float hue = cam.a;
                            float highChroma = cam.b;
                            h_2 viewingConditions = h_2.k;
                            // Low-chroma colors and lightness rounding to 0 or 100 skip the search
                            // and use b_2.a(lStar) directly.
                            if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                                float clampedHue;
                                if (hue < 0.0F) {
                                    clampedHue = 0.0F;
                                } else {
                                    clampedHue = Math.min(360.0F, hue);
                                }
                                // Binary search on chroma, each step a binary search on J for the wanted lightness
                                float lowChroma = 0.0F;
                                float midChroma = highChroma;
                                a_2 bestAnswer = null;
                                boolean firstPass = true;
                                // The outer loop bisects chroma until the interval is under 0.4.
                                // The first pass tries the full starting chroma.
                                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                    float lowestDeltaL = 1000.0F;
                                    float lowJ = 0.0F;
                                    float highJ = 100.0F;
                                    float lowestDeltaE = 1000.0F;
                                    a_2 bestForChroma = null;
                                    // The inner loop bisects J from 0 to 100 until the interval is
                                    // at most 0.01, moving toward the requested lightness.
                                    while (Math.abs(lowJ - highJ) > 0.01F) {
                                        float midJ = (highJ - lowJ) / 2.0F + lowJ;
                                        int candidate = a_2.b(midJ, midChroma, clampedHue).c(h_2.k);
                                        float red = b_2.b(Color.red(candidate));
                                        float green = b_2.b(Color.green(candidate));
                                        float blue = b_2.b(Color.blue(candidate));
                                        float[][] matrix = b_2.d;
                                        float redPart = red * matrix[1][0];
                                        float redGreenPart = green * matrix[1][1] + redPart;
                                        // Y is the dot product of the linearized channels with row
                                        // 1 of b_2.d, divided by 100 to give relative luminance.
                                        float relativeY = (blue * matrix[1][2] + redGreenPart) / 100.0F;
                                        float lightness;
                                        // CIE L* from Y: linear below 0.008856, otherwise
                                        // 116·cbrt(Y)−16. For example, Y = 0.18 gives about 49.5.
                                        if (relativeY <= 0.008856452F) {
                                            lightness = relativeY * 903.2963F;
                                        } else {
                                            lightness = (float) Math.cbrt(relativeY) * 116.0F - 16.0F;
                                        }
                                        float deltaL = Math.abs(lStar - lightness);
                                        // Candidates within 0.2 of the target lightness are
                                        // compared with a color rebuilt at the clamped hue. They
                                        // are kept only if the distance, 1.41 times its 0.63
                                        // power, is at most 1.
                                        if (deltaL < 0.2F) {
                                            a_2 candidateCam = a_2.a(candidate);
                                            a_2 reference = a_2.b(candidateCam.c, candidateCam.b, clampedHue);
                                            float deltaJ = candidateCam.d - reference.d;
                                            float deltaA = candidateCam.e - reference.e;
                                            float deltaB = candidateCam.f - reference.f;
                                            float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (deltaE <= 1.0F) {
                                                lowestDeltaE = deltaE;
                                                lowestDeltaL = deltaL;
                                                bestForChroma = candidateCam;
                                            }
                                        }
                                        // Early exit only on an exact match; otherwise the J
                                        // search runs to its tolerance.
                                        if (lowestDeltaL == 0.0F && lowestDeltaE == 0.0F) {
                                            break;
                                        }
                                        if (lightness < lStar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }
                                    // If the full starting chroma already works, that color is
                                    // taken at once. Otherwise bisection starts at half the chroma
                                    // range.
                                    if (firstPass) {
                                        if (bestForChroma != null) {
                                            color = bestForChroma.c(viewingConditions);
                                            break lStarApplied;
                                        }
                                        midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                        firstPass = false;
                                    } else {
                                        // A failure lowers the upper chroma bound; a success
                                        // records the answer and raises the lower bound, so the
                                        // highest chroma that works is kept.
                                        if (bestForChroma == null) {
                                            highChroma = midChroma;
                                        } else {
                                            bestAnswer = bestForChroma;
                                            lowChroma = midChroma;
                                        }
                                        midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                    }
                                }
                                if (bestAnswer != null) {
                                    color = bestAnswer.c(viewingConditions);
                                } else {
                                    // No chroma gave a match within tolerance, so the color falls
                                    // back to b_2.a(lStar).
                                    color = b_2.a(lStar);
                                }
                            } else {
                                color = b_2.a(lStar);
                            }
                        }
                    }
                    // Replaces only the top byte: alpha 128 on 0xFF336699 gives 0x80336699. This
                    // also happens when only alpha was changed.
                    color = 0xffffff & color | alpha << 24;
                }
                int newSize = listSize + 1;
                int length = colorList.length;
                int grownSize = 8;
                if (newSize > length) {
                    // Growth uses 8 slots when listSize is at most 4, otherwise double the size.
                    // From the initial 20, the first growth happens at the 21st item, to 40.
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = color;
                if (newSize > stateSpecList.length) {
                    // The new array is created reflectively with the same int[] component type so
                    // the later copy into int[][] matches.
                    Class<?> componentType = stateSpecList.getClass().getComponentType();
                    if (listSize > 4) {
                        grownSize = listSize * 2;
                    }
                    Object[] grownSpecs = (Object[]) Array.newInstance(componentType, grownSize);
                    System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                    stateSpecList = grownSpecs;
                }
                stateSpecList[listSize] = trimmedStateSpec;
                listSize = newSize;
            }
        }
        // Trimmed to the items actually read; a selector with no items yields an empty list.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }

    /**
     * Advances to the first tag and requires it to exist; b() then checks that the tag is a
     * selector.
     */
    public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme) throws IOException,
            XmlPullParserException {
        // The attribute set follows the parser's current element, so in b() it reflects each item
        // as the parser reaches it.
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int next;
        // Skip ahead to the first START_TAG or END_DOCUMENT
        do {
            next = parser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return b(resources, parser, attrs, theme);
    }
}
