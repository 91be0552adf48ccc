// Stand-in for CityPicker 2.x, modified (not served): a built-in list of 40 major cities (name, pinyin, lat, lng; the first nine are the default hot cities) instead of the library database.
package com.zaaach.citypicker.db;

import android.content.Context;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class DBManager {
    private static final String[][] CITIES = {
            {"北京", "beijing", "39.904", "116.407"}, {"上海", "shanghai", "31.230", "121.474"},
            {"广州", "guangzhou", "23.129", "113.264"}, {"深圳", "shenzhen", "22.543", "114.058"},
            {"天津", "tianjin", "39.084", "117.201"}, {"杭州", "hangzhou", "30.274", "120.155"},
            {"南京", "nanjing", "32.060", "118.797"}, {"成都", "chengdu", "30.573", "104.066"},
            {"武汉", "wuhan", "30.593", "114.305"}, {"重庆", "chongqing", "29.563", "106.551"},
            {"西安", "xian", "34.341", "108.940"}, {"苏州", "suzhou", "31.299", "120.585"},
            {"郑州", "zhengzhou", "34.747", "113.625"}, {"长沙", "changsha", "28.228", "112.939"},
            {"沈阳", "shenyang", "41.806", "123.432"}, {"青岛", "qingdao", "36.067", "120.383"},
            {"济南", "jinan", "36.651", "117.120"}, {"合肥", "hefei", "31.821", "117.227"},
            {"福州", "fuzhou", "26.074", "119.296"}, {"厦门", "xiamen", "24.480", "118.089"},
            {"昆明", "kunming", "24.880", "102.833"}, {"南宁", "nanning", "22.817", "108.366"},
            {"哈尔滨", "haerbin", "45.803", "126.535"}, {"长春", "changchun", "43.817", "125.324"},
            {"石家庄", "shijiazhuang", "38.042", "114.515"}, {"太原", "taiyuan", "37.870", "112.549"},
            {"南昌", "nanchang", "28.682", "115.858"}, {"贵阳", "guiyang", "26.647", "106.630"},
            {"兰州", "lanzhou", "36.061", "103.834"}, {"海口", "haikou", "20.044", "110.199"},
            {"呼和浩特", "huhehaote", "40.842", "111.749"}, {"乌鲁木齐", "wulumuqi", "43.826", "87.617"},
            {"拉萨", "lasa", "29.650", "91.140"}, {"西宁", "xining", "36.617", "101.778"},
            {"银川", "yinchuan", "38.487", "106.231"}, {"大连", "dalian", "38.914", "121.615"},
            {"宁波", "ningbo", "29.868", "121.544"}, {"东莞", "dongguan", "23.021", "113.752"},
            {"佛山", "foshan", "23.022", "113.122"}, {"无锡", "wuxi", "31.491", "120.312"},
    };

    /**
     * The context is ignored here, while the library's DBManager uses it to copy its bundled city
     * database out of the assets and open it.
     */
    public DBManager(Context context) {
    }

    public static List<HotCity> defaultHotCities() {
        List<HotCity> hot = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            hot.add(new HotCity(CITIES[i][0], "", "", CITIES[i][2], CITIES[i][3]));
        }
        return hot;
    }

    public List<City> getAllCities() {
        List<City> cities = new ArrayList<>();
        for (String[] c : CITIES) {
            cities.add(new City(c[0], c[1], c[2], c[3]));
        }
        cities.sort(Comparator.comparing(City::getSection));
        return cities;
    }

    public List<City> searchCity(String keyword) {
        String key = keyword.toLowerCase(Locale.ROOT);
        List<City> found = new ArrayList<>();
        for (String[] c : CITIES) {
            if (c[0].contains(keyword) || c[1].startsWith(key)) {
                found.add(new City(c[0], c[1], c[2], c[3]));
            }
        }
        found.sort(Comparator.comparing(City::getSection));
        return found;
    }
}
