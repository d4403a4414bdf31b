/*
 * Turns a color state list XML resource into a ColorStateList. createFromXml skips to the first
 * start tag and hands off to parseSelector, which requires a selector root and reads each item
 * child's color, alpha and lStar. Each item's other attributes become its state spec, and each
 * spec and color pair is collected in growing arrays in document order. An lStar in 0..100
 * recolors the item to that perceived lightness, found by a nested binary search over chroma and
 * tone that keeps the hue. A color that points at another non-color resource is parsed recursively
 * and contributes its default color, and one thread-local TypedValue is reused for those lookups.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R$attr;
import androidx.core.R$styleable;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {

    /**
     * Holds one TypedValue per thread, created on first use in parseSelector and reused for every
     * later lookup on that thread, so parsers on different threads never share it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Reads events until a start tag or the end of the document and parses from that tag; a
     * document with no elements throws.
     */
    public static ColorStateList createFromXml(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(xmlResourceParser);
        int type;
        while (true) {
            type = xmlResourceParser.next();
            if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        // 2 is XmlPullParser.START_TAG; reaching the throw means the loop stopped on END_DOCUMENT.
        if (type == 2) {
            return parseSelector(resources, xmlResourceParser, attrs, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Throws with the parser position unless the current tag is selector. Index i of the result
     * pairs the i-th item's state spec with its color, and a selector with no items yields an
     * empty list.
     */
    public static ColorStateList parseSelector(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        int next;
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            // Item depth is one below the selector; item tags nested deeper than that are not read
            // as entries.
            int depth = xmlPullParser.getDepth() + 1;
            // Both arrays start at 20 slots and grow separately when an item would overflow them.
            int[][] stateSpecs = new int[20][];
            int[] colors = new int[20];
            int count = 0;
            while (true) {
                next = xmlPullParser.next();
                // 1 is END_DOCUMENT, which also ends parsing of a truncated selector.
                if (next == 1) {
                    break;
                }
                int currentDepth = xmlPullParser.getDepth();
                // 3 is END_TAG; an end tag above item depth is the selector's own close tag.
                if (currentDepth < depth && next == 3) {
                    break;
                } else if (next == 2 && currentDepth <= depth && xmlPullParser.getName().equals("item")) {
                    int[] itemAttrs = R$styleable.ColorStateListItem;
                    // With a theme, theme attribute references in the item are resolved; without
                    // one, the raw attributes are read.
                    TypedArray obtainStyledAttributes = theme == null ? resources.obtainAttributes(attributeSet, itemAttrs) : theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                    int colorIndex = R$styleable.ColorStateListItem_android_color;
                    // -1 means the color attribute is not a resource reference, so it is read as a
                    // literal below.
                    int resourceId = obtainStyledAttributes.getResourceId(colorIndex, -1);
                    int color = 0;
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> threadLocal = typedValueCache;
                        TypedValue typedValue = threadLocal.get();
                        if (typedValue == null) {
                            typedValue = new TypedValue();
                            threadLocal.set(typedValue);
                        }
                        // Passing true resolves reference chains, so the type reflects the final
                        // target.
                        resources.getValue(resourceId, typedValue, true);
                        int valueType = typedValue.type;
                        // Types 28 through 31 are the TypedValue color integer types; any other
                        // type is parsed as a nested color state list and its default color is
                        // taken.
                        if (valueType < 28 || valueType > 31) {
                            try {
                                color = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                            } catch (Exception e) {
                                // If the nested XML cannot be parsed, the attribute is read
                                // directly, with magenta as the default.
                                color = obtainStyledAttributes.getColor(R$styleable.ColorStateListItem_android_color, Color.MAGENTA);
                            }
                        } else {
                            color = obtainStyledAttributes.getColor(colorIndex, Color.MAGENTA);
                        }
                    } else {
                        // Magenta is what an item with no color attribute ends up with.
                        color = obtainStyledAttributes.getColor(colorIndex, Color.MAGENTA);
                    }
                    float alpha = 1.0f;
                    int alphaIndex = R$styleable.ColorStateListItem_android_alpha;
                    // The framework alpha attribute takes precedence over the app alpha attribute;
                    // with neither, alpha stays 1 and the color is left alone.
                    if (obtainStyledAttributes.hasValue(alphaIndex)) {
                        alpha = obtainStyledAttributes.getFloat(alphaIndex, 1.0f);
                    } else {
                        int appAlphaIndex = R$styleable.ColorStateListItem_alpha;
                        if (obtainStyledAttributes.hasValue(appAlphaIndex)) {
                            alpha = obtainStyledAttributes.getFloat(appAlphaIndex, 1.0f);
                        }
                    }
                    // -1 marks no lStar; only values from 0 to 100 trigger the lightness
                    // adjustment.
                    float lStar = -1.0f;
                    // The framework lStar attribute is checked only on API 31 and up; older
                    // versions read only the app attribute.
                    if (Build.VERSION.SDK_INT >= 31) {
                        int lStarIndex = R$styleable.ColorStateListItem_android_lStar;
                        if (obtainStyledAttributes.hasValue(lStarIndex)) {
                            lStar = obtainStyledAttributes.getFloat(lStarIndex, -1.0f);
                        } else {
                            lStar = obtainStyledAttributes.getFloat(R$styleable.ColorStateListItem_lStar, -1.0f);
                        }
                    } else {
                        lStar = obtainStyledAttributes.getFloat(R$styleable.ColorStateListItem_lStar, -1.0f);
                    }
                    // Recycled before the state loop, which reads the AttributeSet directly and no
                    // longer needs the typed array.
                    obtainStyledAttributes.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateCount = 0;
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        // Skips the two raw framework ids and the app alpha and lStar attributes;
                        // every other attribute becomes one state entry.
                        if (attributeNameResource != 16843173 && attributeNameResource != 16843551 && attributeNameResource != R$attr.alpha && attributeNameResource != R$attr.lStar) {
                            int nextCount = stateCount + 1;
                            // A false value stores the negated id, which StateSet matching reads
                            // as a state that must be off; for example, state_pressed="false"
                            // stores minus its id.
                            if (!attributeSet.getAttributeBooleanValue(index, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[stateCount] = attributeNameResource;
                            stateCount = nextCount;
                        }
                    }
                    // Keeps only the first stateCount entries, because the array was sized by the
                    // full attribute count.
                    int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateCount);
                    boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                    if (alpha != 1.0f || hasLStar) {
                        // Scales and rounds the existing alpha: an opaque color (255) with alpha
                        // 0.5 gives (int)(127.5 + 0.5) = 128, clamped to 0..255.
                        int alphaComponent = MathHelper.clamp((int) ((Color.alpha(color) * alpha) + 0.5f), 0, 255);
                        // Breaking out of this label skips the rest of the search once a match at
                        // the source chroma is found.
                        adjust:
                        if (hasLStar) {
                            AppearanceColor lab = AppearanceColor.fromColor(color);
                            ViewingSetup whitePoint = ViewingSetup.DEFAULT;
                            float hue = lab.hue;
                            float chroma = lab.chroma;
                            // Near-gray colors, or an lStar that rounds to 0 or 100, skip the hue
                            // search and take a color built from lStar alone.
                            if (chroma < 1.0d || Math.round(lStar) <= 0.0d || Math.round(lStar) >= 100.0d) {
                                color = ColorMath.colorFromLStar(lStar);
                            } else {
                                // Hue is clamped into the range 0 to 360.
                                float clampedHue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                                float chromaTry = chroma;
                                float chromaLow = 0.0f;
                                // firstPass is 1 only for the first attempt, which tries the
                                // source color's own chroma.
                                int firstPass = 1;
                                AppearanceColor best = null;
                                // Binary search over chroma, with an inner binary search over lightness
                                while (Math.abs(chromaLow - chroma) >= 0.4f) {
                                    float high = 100.0f;
                                    float low = 0.0f;
                                    float bestLStarDiff = 1000.0f;
                                    float bestDistance = 1000.0f;
                                    AppearanceColor found = null;
                                    // Searches tone from 0 to 100 until the interval is narrower
                                    // than 0.01, moving toward the tone whose measured L* equals
                                    // lStar.
                                    while (Math.abs(low - high) > 0.01f) {
                                        float mid = ((high - low) / 2.0f) + low;
                                        int candidate = AppearanceColor.fromJch(mid, chromaTry, clampedHue).toColor(ViewingSetup.DEFAULT);
                                        float red = ColorMath.linearized(Color.red(candidate));
                                        float green = ColorMath.linearized(Color.green(candidate));
                                        float blue = ColorMath.linearized(Color.blue(candidate));
                                        float[] xyzRow = ColorMath.SRGB_TO_XYZ[1];
                                        // Computes relative luminance Y from the linearized
                                        // channels with the Y row of the sRGB-to-XYZ matrix,
                                        // divided by 100 to bring it to 0..1.
                                        float luminance = ((blue * xyzRow[2]) + ((green * xyzRow[1]) + (red * xyzRow[0]))) / 100.0f;
                                        // CIE L* from Y: the linear segment applies below
                                        // 216/24389 (about 0.008856), the cube-root segment above
                                        // it.
                                        float computedLStar = luminance <= 0.008856452f ? luminance * 903.2963f : (((float) Math.cbrt(luminance)) * 116.0f) - 16.0f;
                                        float lStarDiff = Math.abs(lStar - computedLStar);
                                        // A candidate within 0.2 of lStar is accepted only if its
                                        // hue drift, a distance over J*, a* and b*, is at most 1.
                                        if (lStarDiff < 0.2f) {
                                            AppearanceColor match = AppearanceColor.fromColor(candidate);
                                            AppearanceColor reference = AppearanceColor.fromJch(match.lightness, match.chroma, clampedHue);
                                            float[] delta = {match.jStar - reference.jStar, match.aStar - reference.aStar, match.bStar - reference.bStar};
                                            // Distance is 1.41 times the Euclidean difference
                                            // raised to 0.63.
                                            float distance = (float) (Math.pow(Math.sqrt((delta[2] * delta[2]) + ((delta[1] * delta[1]) + (delta[0] * delta[0]))), 0.63d) * 1.41d);
                                            if (distance <= 1.0f) {
                                                found = match;
                                                bestLStarDiff = lStarDiff;
                                                bestDistance = distance;
                                            }
                                        }
                                        // An exact match on both lightness and hue ends the tone
                                        // search early.
                                        if (bestLStarDiff == 0.0f && bestDistance == 0.0f) {
                                            break;
                                        } else if (computedLStar < lStar) {
                                            low = mid;
                                        } else {
                                            high = mid;
                                        }
                                    }
                                    // After the first pass, a success raises chromaLow and records
                                    // the match, and a failure lowers the upper bound; either way
                                    // the midpoint is tried next. For example, if source chroma 40
                                    // fails, 20 is tried, and if 20 succeeds, 30 follows.
                                    if (firstPass == 0) {
                                        if (found == null) {
                                            chroma = chromaTry;
                                        } else {
                                            best = found;
                                            chromaLow = chromaTry;
                                        }
                                        chromaTry = ((chroma - chromaLow) / 2.0f) + chromaLow;
                                        firstPass = 0;
                                    } else if (found != null) {
                                        color = found.toColor(whitePoint);
                                        break adjust;
                                    } else {
                                        chromaTry = ((chroma - chromaLow) / 2.0f) + chromaLow;
                                        firstPass = 0;
                                    }
                                }
                                // Falls back to the lStar-only color when no tried chroma produced
                                // a match.
                                color = best == null ? ColorMath.colorFromLStar(lStar) : best.toColor(whitePoint);
                            }
                        }
                        // Keeps the RGB bits and replaces the alpha byte with the scaled alpha,
                        // which also restores it after an lStar recolor.
                        color = (color & 16777215) | (alphaComponent << 24);
                    }
                    int newCount = count + 1;
                    if (newCount > colors.length) {
                        // Grows to 8 slots when small, otherwise to double the count; with the
                        // starting 20 slots, a 21st item grows the array to 40.
                        int[] newColors = new int[(count <= 4 ? 8 : count * 2)];
                        System.arraycopy(colors, 0, newColors, 0, count);
                        colors = newColors;
                    }
                    colors[count] = color;
                    if (newCount > stateSpecs.length) {
                        // Created by reflection from the array's component type, int[], so the
                        // copy keeps the same element type.
                        int[][] newSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), count <= 4 ? 8 : count * 2);
                        System.arraycopy(stateSpecs, 0, newSpecs, 0, count);
                        stateSpecs = newSpecs;
                    }
                    stateSpecs[count] = trimStateSet;
                    count = newCount;
                }
            }
            // Trims both arrays to the item count so the ColorStateList gets no empty trailing
            // entries.
            int[] colorList = new int[count];
            int[][] stateSpecList = new int[count][];
            System.arraycopy(colors, 0, colorList, 0, count);
            System.arraycopy(stateSpecs, 0, stateSpecList, 0, count);
            return new ColorStateList(stateSpecList, colorList);
        }
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }
}
