package unnamed;

public final class StringConcat {
    /** prefix, first, separator, second: ("a=", "-", 1, 2) gives "a=1-2". */
    public static String joinInts(String prefix, String separator, int first, int second) {
        // Ints are converted to strings, so a negative keeps its sign: ("x", ",", -1, 2) gives
        // "x-1,2".
        return prefix + first + separator + second;
    }
}
