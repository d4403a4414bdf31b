/*
 * Reads the java.version property once at class load and keeps its major version, with 6 as the
 * fallback when no number can be found.
 */
package unnamed;

public final class JavaVersion {
    public static final int majorVersion;

    static {
        int parseInt;
        String property = System.getProperty("java.version");
        int i = 0;
        try {
            // Splits on '.' or '_' into at most three parts; a leading 1 defers to the second
            // part, so 1.8.0_292 gives 8, while 17.0.2 gives 17.
            String[] split = property.split("[._]", 3);
            parseInt = Integer.parseInt(split[0]);
            if (parseInt == 1 && split.length > 1) {
                parseInt = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            parseInt = -1;
        }
        // Takes only the leading digits, so 11-ea gives 11; with no leading digit the empty string
        // fails to parse and -1 remains.
        if (parseInt == -1) {
            try {
                StringBuilder sb = new StringBuilder();
                while (true) {
                    if (i >= property.length()) {
                        break;
                    }
                    char charAt = property.charAt(i);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                    i++;
                }
                parseInt = Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
            }
        }
        if (parseInt == -1) {
            parseInt = 6;
        }
        majorVersion = parseInt;
    }
}
