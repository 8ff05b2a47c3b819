/*
 * The stand-in backend's ride data (see Backend): member/info/movement (type 1 a day, 2 the week,
 * 3 the month, 4 all time), match/match/get_member_list, info and get_match_member,
 * member/friend/friend_sort and member/info/share_success. Every answer is computed from the
 * store's "rides" for the member who asks. The map games record rides, not the app, so seed.json
 * gives each ride's day as days from today ("day": 0 today, -1 yesterday) and its start time;
 * a ride is at that local time on that day. A "week" is the 7 days ending with today and a
 * "month" the 30 days ending with today, each with the same span before it. A member's rankings
 * count the member and the member's friends ("friends": {member_id, friend_id, status}, status 1
 * friends, either way round).
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class SportRoutes {

    static void register() {
        Backend.route("member/info/movement", req -> req.member == null ? fail("请先登录") : ok(movement(req.member, req.body)));
        Backend.route("member/friend/friend_sort", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            boolean week = "1".equals(req.body.getString("type"));
            LocalDate today = LocalDate.now();
            Predicate<JSONObject> when = week ? inDays(today.minusDays(6), today) : inDays(today, today);
            JSONArray data = new JSONArray();
            for (JSONObject member : rankOf(req.member, when)) {
                JSONObject row = new JSONObject(true);
                row.put("member_id", member.get("id"));
                row.put("is_me", member == req.member ? "1" : "0");
                row.put("avatar", member.getString("avatar"));
                row.put("nickname", member.getString("nickname"));
                row.put(week ? "total_mileage_week" : "total_mileage_day", num(mileage(member, when)));
                row.put("sort", data.size() + 1);
                data.add(row);
            }
            return ok(data);
        });
        Backend.route("match/match/get_member_list", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            String from = req.body.getString("adddate1");
            String to = req.body.getString("adddate2");
            List<JSONObject> matches = rides(req.member, r -> r.getIntValue("match_id") > 0
                    && r.getIntValue("map_type") == req.body.getIntValue("map_type")
                    && (from == null || from.isEmpty() || time(r) >= Long.parseLong(from))
                    && (to == null || to.isEmpty() || time(r) <= Long.parseLong(to)));
            matches.sort(Comparator.comparingLong(SportRoutes::time).reversed());
            int limit = Math.max(req.body.getIntValue("limit"), 1);
            int page = Math.max(req.body.getIntValue("page"), 1);
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * limit; i < Math.min(page * limit, matches.size()); i++) {
                JSONObject ride = matches.get(i);
                JSONObject row = new JSONObject(true);
                row.put("id", ride.getString("id"));
                row.put("match_id", ride.getString("match_id"));
                row.put("adddate", time(ride) + "");
                row.put("ranking", ranking(ride) + "");
                row.put("total_mileage", num(ride.getDoubleValue("total_mileage")));
                data.add(row);
            }
            JSONObject answer = ok(data);
            answer.put("totalPage", (matches.size() + limit - 1) / limit + "");
            return answer;
        });
        Backend.route("match/match/info", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            List<JSONObject> found = rides(req.member, r -> r.getString("id").equals(req.body.getString("id")));
            if (found.isEmpty()) {
                return fail("比赛记录不存在");
            }
            JSONObject ride = found.get(0);
            JSONObject data = new JSONObject(true);
            data.put("id", ride.getString("id"));
            data.put("match_id", ride.getString("match_id"));
            data.put("adddate", time(ride) + "");
            data.put("ranking", ranking(ride) + "");
            data.put("heart_rate", ride.getString("heart_rate"));
            data.put("top_heart_rate", ride.getString("top_heart_rate"));
            data.put("total_mileage", num(ride.getDoubleValue("total_mileage")));
            data.put("consuming_time", ride.getString("consuming_time"));
            data.put("calorie", num(ride.getDoubleValue("calorie")));
            data.put("average_velocity", num(velocity(ride.getDoubleValue("total_mileage"), ride.getIntValue("consuming_time"))));
            data.put("top_speed", num(ride.getDoubleValue("top_speed")));
            return ok(data);
        });
        Backend.route("match/match/get_match_member", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONArray data = new JSONArray();
            for (JSONObject ride : matchRides(req.body.getIntValue("match_id"))) {
                JSONObject rider = byId(ride.getIntValue("member_id"));
                JSONObject row = new JSONObject(true);
                row.put("ranking", data.size() + 1 + "");
                row.put("avatar", rider.getString("avatar"));
                row.put("nickname", rider.getString("nickname"));
                row.put("total_mileage", num(ride.getDoubleValue("total_mileage")));
                data.add(row);
            }
            return ok(data);
        });
        Backend.route("member/info/share_success", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject share = new JSONObject(true);
            share.put("member_id", req.member.get("id"));
            share.put("time", System.currentTimeMillis() / 1000);
            if (Backend.store().getJSONArray("shares") == null) {
                Backend.store().put("shares", new JSONArray());
            }
            Backend.store().getJSONArray("shares").add(share);
            return ok(null);
        });
    }

    private static JSONObject movement(JSONObject member, JSONObject body) {
        String type = body.getString("type");
        LocalDate today = LocalDate.now();
        JSONObject data = new JSONObject(true);
        if ("1".equals(type)) {
            String date = body.getString("date");
            LocalDate day = date == null || date.isEmpty() ? today
                    : java.time.Instant.ofEpochSecond(Long.parseLong(date)).atZone(ZoneId.systemDefault()).toLocalDate();
            Predicate<JSONObject> when = inDays(day, day);
            data.put("per_data", totals(rides(member, when)));
            List<JSONObject> rank = rankOf(member, when);
            data.put("sort", rank.indexOf(member) + 1);
            double friends = 0;
            for (JSONObject other : rank) {
                friends += other == member ? 0 : mileage(other, when);
            }
            data.put("friend_avg_mileage_day", rank.size() > 1 ? num(friends / (rank.size() - 1)) : 0);
            series(data, member, day.minusDays(9), 10, "other_data_date", "other_data");
        } else if ("2".equals(type) || "3".equals(type)) {
            int days = "2".equals(type) ? 7 : 30;
            String name = "2".equals(type) ? "week" : "month";
            data.put("per_data", totals(rides(member, inDays(today.minusDays(days - 1), today))));
            series(data, member, today.minusDays(2 * days - 1), days, "before_last_" + name, "before_last_" + name + "_data");
            series(data, member, today.minusDays(days - 1), days, "last_" + name, "last_" + name + "_data");
        } else {
            data.put("per_data", totals(rides(member, r -> true)));
        }
        return data;
    }

    /** Puts the days from first on, as yyyy-MM-dd, under dates and the member's km on each under values. */
    private static void series(JSONObject data, JSONObject member, LocalDate first, int days, String dates, String values) {
        JSONArray dateList = new JSONArray();
        JSONArray valueList = new JSONArray();
        for (int i = 0; i < days; i++) {
            LocalDate day = first.plusDays(i);
            dateList.add(day.toString());
            valueList.add(num(mileage(member, inDays(day, day))));
        }
        data.put(dates, dateList);
        data.put(values, valueList);
    }

    private static JSONObject totals(List<JSONObject> rides) {
        double km = 0, kcal = 0, beats = 0, top = 0, lowest = 0, topRate = 0;
        int seconds = 0;
        for (JSONObject ride : rides) {
            km += ride.getDoubleValue("total_mileage");
            kcal += ride.getDoubleValue("calorie");
            seconds += ride.getIntValue("consuming_time");
            beats += ride.getDoubleValue("heart_rate") * ride.getIntValue("consuming_time");
            top = Math.max(top, ride.getDoubleValue("top_speed"));
            topRate = Math.max(topRate, ride.getDoubleValue("top_heart_rate"));
            lowest = lowest == 0 ? ride.getDoubleValue("lowest_speed") : Math.min(lowest, ride.getDoubleValue("lowest_speed"));
        }
        JSONObject per = new JSONObject(true);
        per.put("total_mileage", num(km));
        per.put("consuming_time", seconds);
        per.put("average_velocity", num(velocity(km, seconds)));
        per.put("average_heart_rate", num(seconds == 0 ? 0 : beats / seconds));
        per.put("total_calorie", num(kcal));
        per.put("top_speed", num(top));
        per.put("top_heart_rate", num(topRate));
        per.put("lowest_speed", num(lowest));
        return per;
    }

    /** The member and the member's friends, most km first (the member first among equals). */
    private static List<JSONObject> rankOf(JSONObject member, Predicate<JSONObject> when) {
        List<JSONObject> rank = new ArrayList<>();
        rank.add(member);
        JSONArray links = Backend.store().getJSONArray("friends");
        for (int i = 0; links != null && i < links.size(); i++) {
            JSONObject link = links.getJSONObject(i);
            int id = member.getIntValue("id");
            int other = link.getIntValue("status") != 1 ? 0 : link.getIntValue("member_id") == id ? link.getIntValue("friend_id")
                    : link.getIntValue("friend_id") == id ? link.getIntValue("member_id") : 0;
            JSONObject friend = byId(other);
            if (friend != null && !rank.contains(friend)) {
                rank.add(friend);
            }
        }
        rank.sort(Comparator.comparingDouble(m -> -mileage(m, when)));
        return rank;
    }

    /** The ride's riders in its match, most km first. */
    private static List<JSONObject> matchRides(int matchId) {
        List<JSONObject> rides = new ArrayList<>();
        for (Object ride : Backend.store().getJSONArray("rides")) {
            if (matchId > 0 && ((JSONObject) ride).getIntValue("match_id") == matchId) {
                rides.add((JSONObject) ride);
            }
        }
        rides.sort(Comparator.comparingDouble(r -> -r.getDoubleValue("total_mileage")));
        return rides;
    }

    private static int ranking(JSONObject ride) {
        return matchRides(ride.getIntValue("match_id")).indexOf(ride) + 1;
    }

    private static List<JSONObject> rides(JSONObject member, Predicate<JSONObject> which) {
        List<JSONObject> rides = new ArrayList<>();
        for (Object ride : Backend.store().getJSONArray("rides")) {
            JSONObject r = (JSONObject) ride;
            if (r.getIntValue("member_id") == member.getIntValue("id") && which.test(r)) {
                rides.add(r);
            }
        }
        return rides;
    }

    private static double mileage(JSONObject member, Predicate<JSONObject> when) {
        double km = 0;
        for (JSONObject ride : rides(member, when)) {
            km += ride.getDoubleValue("total_mileage");
        }
        return km;
    }

    private static Predicate<JSONObject> inDays(LocalDate first, LocalDate last) {
        return r -> !day(r).isBefore(first) && !day(r).isAfter(last);
    }

    private static LocalDate day(JSONObject ride) {
        return LocalDate.now().plusDays(ride.getIntValue("day"));
    }

    /** The ride's start in epoch seconds. */
    private static long time(JSONObject ride) {
        return day(ride).atTime(LocalTime.parse(ride.getString("start"))).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static double velocity(double km, int seconds) {
        return seconds == 0 ? 0 : km / (seconds / 3600.0);
    }

    /** Rounded to two decimals; a whole number goes out without a fraction. */
    private static Number num(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        return rounded == Math.rint(rounded) ? (Number) (long) rounded : rounded;
    }

    private static JSONObject byId(int id) {
        for (Object member : Backend.members()) {
            if (((JSONObject) member).getIntValue("id") == id) {
                return (JSONObject) member;
            }
        }
        return null;
    }
}
