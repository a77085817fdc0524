// Stand-in for the city picker module's StringUtils (citypicker.utils): the name a located place is
// shown by.
package citypicker.utils;

public class StringUtils {
    /**
     * A county ("…县") is shown by its district name, anything else by its city; the last character
     * (县 or 市) is dropped, so ("杭州市", "西湖区") gives "杭州" and ("丽水市", "缙云县") gives "缙云".
     */
    public static String extractLocation(final String city, final String district) {
        if (district != null && district.contains("县")) {
            return district.substring(0, district.length() - 1);
        }
        if (city == null || city.isEmpty()) return "";
        return city.substring(0, city.length() - 1);
    }
}
