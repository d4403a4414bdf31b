/*
 * Converts between the app's color-space model and Android's ColorSpace, in both directions. Each
 * fixed model constant maps to one platform Named space and back again. A custom RGB model becomes
 * a ColorSpace.Rgb built from parametric transfer parameters when it has them, and otherwise from
 * wrapped OETF/EOTF functions plus a value range. In the other direction, a platform Rgb space
 * that is not named is captured as a custom model. Any other input falls back to sRGB in both
 * directions.
 */
package unnamed

import android.graphics.ColorSpace

fun toColorSpace(colorSpace: ColorSpaceModel): ColorSpace {
    return when (colorSpace) {
        vu0.c -> ColorSpace.get(ColorSpace.Named.SRGB)
        vu0.o -> ColorSpace.get(ColorSpace.Named.ACES)
        vu0.p -> ColorSpace.get(ColorSpace.Named.ACESCG)
        vu0.m -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
        vu0.h -> ColorSpace.get(ColorSpace.Named.BT2020)
        vu0.g -> ColorSpace.get(ColorSpace.Named.BT709)
        vu0.r -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
        vu0.q -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
        vu0.i -> ColorSpace.get(ColorSpace.Named.DCI_P3)
        vu0.j -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
        vu0.e -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
        vu0.f -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
        vu0.d -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
        vu0.k -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
        vu0.n -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
        vu0.l -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
        is RgbColorSpaceModel -> {
            val wp = colorSpace.whitePoint.values()
            val funcParams = colorSpace.transferFunction

            val transferParams =
                funcParams?.let {
                    // The platform's last parameter g, the exponent, is kept in the model's `a`
                    // field, and the other six shift down by one; fromColorSpace applies the
                    // inverse order when building a TransferFunction.
                    ColorSpace.Rgb.TransferParameters(it.b, it.c, it.d, it.e, it.f, it.g, it.a)
                }

            // The parametric form is preferred; only without it are the function adapters and the
            // explicit min/max range used.
            if (transferParams != null) {
                ColorSpace.Rgb(colorSpace.name, colorSpace.primaries, wp, transferParams)
            } else {
                ColorSpace.Rgb(
                    colorSpace.name,
                    colorSpace.primaries,
                    wp,
                    OetfAdapter(colorSpace.oetf),
                    EotfAdapter(colorSpace.eotf),
                    colorSpace.min,
                    colorSpace.max
                )
            }
        }

        else -> ColorSpace.get(ColorSpace.Named.SRGB)
    }
}

fun fromColorSpace(space: ColorSpace): ColorSpaceModel {
    // Named platform spaces carry an id equal to their Named ordinal, so matching on the id finds
    // them; any other id falls through to the Rgb check.
    when (space.id) {
        ColorSpace.Named.SRGB.ordinal -> return vu0.c
        ColorSpace.Named.ACES.ordinal -> return vu0.o
        ColorSpace.Named.ACESCG.ordinal -> return vu0.p
        ColorSpace.Named.ADOBE_RGB.ordinal -> return vu0.m
        ColorSpace.Named.BT2020.ordinal -> return vu0.h
        ColorSpace.Named.BT709.ordinal -> return vu0.g
        ColorSpace.Named.CIE_LAB.ordinal -> return vu0.r
        ColorSpace.Named.CIE_XYZ.ordinal -> return vu0.q
        ColorSpace.Named.DCI_P3.ordinal -> return vu0.i
        ColorSpace.Named.DISPLAY_P3.ordinal -> return vu0.j
        ColorSpace.Named.EXTENDED_SRGB.ordinal -> return vu0.e
        ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> return vu0.f
        ColorSpace.Named.LINEAR_SRGB.ordinal -> return vu0.d
        ColorSpace.Named.NTSC_1953.ordinal -> return vu0.k
        ColorSpace.Named.PRO_PHOTO_RGB.ordinal -> return vu0.n
        ColorSpace.Named.SMPTE_C.ordinal -> return vu0.l
    }

    if (space is ColorSpace.Rgb) {
        val rgb = space
        val params = rgb.transferParameters
        // A three-component white point is given as XYZ and is reduced to xy chromaticity
        val rawWp = rgb.whitePoint.let {
            if (it.size == 3) {
                // For example, XYZ (0.9505, 1.0, 1.089) sums to 3.0395, which gives x ≈ 0.3127 and
                // y ≈ 0.329.
                val sum = it[0] + it[1] + it[2]
                ChromaticityPoint(it[0] / sum, it[1] / sum)
            } else {
                ChromaticityPoint(it[0], it[1])
            }
        }

        val transferFunction =
            params?.let {
                TransferFunction(it.g, it.a, it.b, it.c, it.d, it.e, it.f)
            }

        return RgbColorSpaceModel(
            rgb.name,
            rgb.primaries,
            rawWp,
            rgb.transform,
            ColorSpaceEotf(space),
            ColorSpaceOetf(space),
            space.getMinValue(0),
            space.getMaxValue(0),
            transferFunction,
            space.id
        )
    }

    // Non-RGB spaces that are not named, such as other connection spaces, end up as the default
    // constant.
    return vu0.c
}
