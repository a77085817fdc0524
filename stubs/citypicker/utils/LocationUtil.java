// Stand-in for the city picker module's LocationUtil (citypicker.utils): the recently visited cities,
// most recent first, at most three, kept comma-separated under "recent_city_list" in the app's
// SPUtils (where MainActivity looks for them).
package citypicker.utils;

import android.text.TextUtils;

import com.galtevia.yezonghui.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationUtil {
    public static final String KEY_RECENT_CITIES = "recent_city_list";
    private static final int MAX_RECENT = 3;

    public static void updateRecentVisitCities(String city) {
        if (TextUtils.isEmpty(city)) return;
        List<String> cities = getRecentVisitCities();
        cities.remove(city);
        cities.add(0, city);
        while (cities.size() > MAX_RECENT) cities.remove(cities.size() - 1);
        SPUtils.getInstance().put(KEY_RECENT_CITIES, TextUtils.join(",", cities));
    }

    public static List<String> getRecentVisitCities() {
        String saved = SPUtils.getInstance().getString(KEY_RECENT_CITIES);
        List<String> cities = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) cities.addAll(Arrays.asList(saved.split(",")));
        return cities;
    }
}
