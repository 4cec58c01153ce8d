/*
 * Stand-in support, not part of any Baidu API: the table of known places behind the stand-ins for
 * the Baidu location SDK (com.baidu.location) and the Baidu map search SDK
 * (com.baidu.mapapi.search). The real SDKs ask Baidu's servers; the stand-ins answer from
 * baidu/places.tsv on the classpath (coordinates in bd09ll, the map's own system).
 */
package com.baidu.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The known places, loaded once from baidu/places.tsv, and distance helpers over them.
 */
public final class Places {

    private static final String TABLE = "baidu/places.tsv";
    private static final double EARTH_RADIUS_M = 6378137.0;
    /** "知春路甲48号" splits into street "知春路" and number "甲48号". */
    private static final Pattern STREET_NUMBER = Pattern.compile("^(.*?)((?:[甲乙丙])?\\d+号.*)$");

    private static List<Place> places;

    private Places() {
    }

    /**
     * One row of the table.
     */
    public static final class Place {
        public final String name;
        /** Street-level address, e.g. "中关村大街15号". */
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        /** Baidu's city code, e.g. "131" for Beijing. */
        public final String cityCode;
        public final double latitude;
        public final double longitude;

        Place(String name, String address, String province, String city, String district,
              String cityCode, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.cityCode = cityCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** The street part of the address, or the whole address when it has no house number. */
        public String street() {
            Matcher m = STREET_NUMBER.matcher(address);
            return m.matches() ? m.group(1) : address;
        }

        /** The house number part of the address, or "" when there is none. */
        public String streetNumber() {
            Matcher m = STREET_NUMBER.matcher(address);
            return m.matches() ? m.group(2) : "";
        }

        /**
         * Province, city and district before the street address, as Baidu formats addresses; a
         * municipality (province equal to city) is named once: "北京市海淀区中关村大街15号".
         */
        public String fullAddress() {
            StringBuilder sb = new StringBuilder();
            sb.append(province);
            if (!city.equals(province)) {
                sb.append(city);
            }
            return sb.append(district).append(address).toString();
        }

        /** Meters from this place to the given point. */
        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }
    }

    /** All places, in table order. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** The place nearest to the given point. The table is never empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = p.distanceTo(lat, lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in meters (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** "深圳" and "深圳市" name the same city. */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        String x = a.trim();
        String y = b.trim();
        if (x.endsWith("市")) {
            x = x.substring(0, x.length() - 1);
        }
        if (y.endsWith("市")) {
            y = y.substring(0, y.length() - 1);
        }
        return !x.isEmpty() && x.equals(y);
    }

    private static List<Place> load() {
        InputStream in = Places.class.getClassLoader().getResourceAsStream(TABLE);
        if (in == null) {
            throw new IllegalStateException(TABLE + " is not on the classpath");
        }
        List<Place> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                if (f.length < 8) {
                    throw new IllegalStateException(TABLE + ": bad row: " + line);
                }
                list.add(new Place(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim(),
                        f[5].trim(), Double.parseDouble(f[6].trim()), Double.parseDouble(f[7].trim())));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + TABLE, e);
        }
        if (list.isEmpty()) {
            throw new IllegalStateException(TABLE + " has no places");
        }
        return list;
    }
}
