/*
 * Flattens a zxing-cpp reader result into a two-entry map keyed "text" and "format".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import zxingcpp.BarcodeReader;

public final class ResultMapper {
    public static Map<String, Object> toMap(BarcodeReader.Result result) {
        Map<String, Object> map = new HashMap<>();
        map.put("text", result.getText());
        map.put("format", result.getFormat());
        return map;
    }
}
