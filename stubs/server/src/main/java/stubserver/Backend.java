// Stands in for the app's back-end server: accounts, tasks, notices, inspections, sign-ins, leave.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves every route from memory. Accounts, login tokens, verification codes and submitted records
 * live only in this object's maps and lists, and tasks, notices and the version come from the Data
 * it is given, so a restart forgets every account and record. A real server would keep these in
 * its own store.
 */
class Backend {

    static class Data {
        List<Org> orgs = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        Version version = new Version();
    }

    static class Org {
        String orgId, orgName, orgProvince, orgCity;
    }

    static class Task {
        String taskId, orgId, taskTitle, taskContent, taskStarttime, taskEndtime, crttime;
        int taskRevoke;
        List<Depot> depots = new ArrayList<>();
    }

    static class Depot {
        String depotId, depotName;
        List<Item> items = new ArrayList<>();
    }

    static class Item {
        String numberId, numberName;
    }

    static class Notice {
        String id, orgId, title, content, crttime;
    }

    static class Version {
        String versionName, versionText, versionUrl;
        long versionCode;
    }

    record Upload(String filename, byte[] data) {
    }

    record Reply(int statusCode, Object message) {
    }

    private static class User {
        String userId, phone, name, password, orgId, cid = "", photo = "";
        final Map<String, Integer> taskState = new HashMap<>();
        final Set<String> readTasks = new HashSet<>();
        final Set<String> readNotices = new HashSet<>();
        final List<Map<String, Object>> results = new ArrayList<>();
        final List<Map<String, Object>> checkings = new ArrayList<>();
        final List<Map<String, Object>> leaves = new ArrayList<>();
        final List<Map<String, Object>> feedbacks = new ArrayList<>();
    }

    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "/app/sendVerificationCode", "/app/register", "/app/appCodeLogin", "/app/appPasswordLogin",
            "/app/resetPassword", "/app/system/getVersion"));

    private static final Set<String> AUTHED = new HashSet<>(Arrays.asList(
            "/app/user/getUserDetail", "/app/logout", "/app/user/uploadHead", "/app/manage/fileupload",
            "/app/manage/fileupload/video", "/app/patrolTask/getMyPatrolTaskList",
            "/app/patrolTask/getPatrolTaskDetail", "/app/patrolTask/confirmTask", "/app/system/getSystemList",
            "/app/checking/getMyPatrolTaskList", "/app/checking/getDepotDateByTaskId",
            "/app/patrolResult/getDepotData", "/app/patrolResult/addPatrolResultData",
            "/app/patrolResult/getPatrolResultByUserId", "/app/patrolResult/getPatrolResultDetail",
            "/app/checking/addCheckingData", "/app/checking/getCheckingListByUserId",
            "/app/checking/getCheckingDetailByUserId", "/app/system/addFeedback", "/app/leave/addLeave",
            "/app/leave/getLeaveUnRead", "/app/leave/getLeaveList", "/app/leave/getLeaveDetail"));

    private final Data data;
    private final Path fileDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private long seq = 1000;

    Backend(Data data, Path fileDir) {
        this.data = data;
        this.fileDir = fileDir;
    }

    String versionPath() {
        return s(data.version.versionUrl);
    }

    /**
     * The download is 4096 bytes of repeated text naming the version, not an installable package
     * such as a real update server would return.
     */
    byte[] versionFile() {
        byte[] bytes = new byte[4096];
        byte[] text = ("stub package " + s(data.version.versionName) + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) bytes[i] = text[i % text.length];
        return bytes;
    }

    synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    synchronized Reply call(String path, String token, Map<String, String> p, Map<String, Upload> files, String base)
            throws IOException {
        User u = null;
        if (!OPEN.contains(path) && !AUTHED.contains(path)) return null;
        if (AUTHED.contains(path)) {
            if (token == null || token.isEmpty()) return new Reply(1001, "请先登录");
            u = tokens.get(token);
            if (u == null) return new Reply(1002, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/app/sendVerificationCode": return sendCode(p);
            case "/app/register": return register(p);
            case "/app/appCodeLogin": return codeLogin(p);
            case "/app/appPasswordLogin": return passwordLogin(p);
            case "/app/resetPassword": return resetPassword(p);
            case "/app/system/getVersion": return version(p, base);
            case "/app/user/getUserDetail": return ok(userDetail(u));
            case "/app/logout":
                tokens.remove(token);
                return ok("退出成功");
            case "/app/user/uploadHead": {
                Upload up = files.get("photo");
                if (up == null) return fail("请选择头像图片");
                u.photo = save(up, base);
                return ok(u.photo);
            }
            case "/app/manage/fileupload": {
                Upload up = files.get("file");
                if (up == null) return fail("请选择上传文件");
                return ok(page(new ArrayList<>(List.of(save(up, base))), Map.of()));
            }
            case "/app/manage/fileupload/video": {
                Upload up = files.get("video");
                if (up == null) return fail("请选择上传视频");
                return ok(save(up, base));
            }
            case "/app/patrolTask/getMyPatrolTaskList": return taskList(u, p);
            case "/app/patrolTask/getPatrolTaskDetail": return taskDetail(u, p);
            case "/app/patrolTask/confirmTask": return confirmTask(u, p);
            case "/app/system/getSystemList": return noticeList(u, p);
            case "/app/checking/getMyPatrolTaskList": return patrolTasks(u, p);
            case "/app/checking/getDepotDateByTaskId": return depots(u, p);
            case "/app/patrolResult/getDepotData": return depotItems(u, p);
            case "/app/patrolResult/addPatrolResultData": return addResult(u, p);
            case "/app/patrolResult/getPatrolResultByUserId": return ok(page(search(u.results, "taskName", p.get("taskName")), p));
            case "/app/patrolResult/getPatrolResultDetail": return resultDetail(u, p);
            case "/app/checking/addCheckingData": return addChecking(u, p);
            case "/app/checking/getCheckingListByUserId": return ok(page(search(u.checkings, "taskTitle", p.get("taskName")), p));
            case "/app/checking/getCheckingDetailByUserId": {
                Map<String, Object> c = find(u.checkings, "checkingId", p.get("checkingId"));
                return c == null ? fail("签到记录不存在") : ok(c);
            }
            case "/app/system/addFeedback": {
                u.feedbacks.add(0, bean("feedbackId", nextId(), "suggestion", s(p.get("suggestion")),
                        "photo", s(p.get("photo")), "crttime", now()));
                return ok("提交成功");
            }
            case "/app/leave/addLeave": return addLeave(u, p);
            case "/app/leave/getLeaveUnRead": {
                boolean unread = u.leaves.stream().anyMatch(l -> ((Integer) l.get("leaveRead")) == 0);
                return ok(unread ? "0" : "1");
            }
            case "/app/leave/getLeaveList": return ok(page(u.leaves, p));
            case "/app/leave/getLeaveDetail": {
                Map<String, Object> l = find(u.leaves, "leaveId", p.get("leaveId"));
                if (l == null) return fail("请假记录不存在");
                l.put("leaveRead", 1);
                return ok(l);
            }
            default: return null;
        }
    }

    // ---- accounts ----

    private Reply sendCode(Map<String, String> p) {
        String phone = s(p.get("userPhone"));
        String type = s(p.get("type"));
        if (phone.isEmpty()) return fail("请输入手机号");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) return fail("验证码类型错误");
        boolean registered = usersByPhone.containsKey(phone);
        if (type.equals("2") && registered) return fail("该手机号已注册");
        if (!type.equals("2") && !registered) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        // The code is only printed to the console and can be read back through smsCode. No text
        // message goes out, unlike a real verification service, even though the reply says the
        // code was sent.
        System.out.println("SMS code for " + phone + " type " + type + ": " + code);
        return ok("验证码已发送");
    }

    private boolean useCode(String phone, String type, String code) {
        String key = phone + "|" + type;
        String expected = smsCodes.get(key);
        if (expected == null || !expected.equals(code)) return false;
        smsCodes.remove(key);
        return true;
    }

    private Reply register(Map<String, String> p) {
        String phone = s(p.get("userPhone"));
        String name = s(p.get("userName"));
        String password = s(p.get("userPassword"));
        if (phone.isEmpty() || name.isEmpty() || password.isEmpty()) return fail("请填写完整的注册信息");
        if (usersByPhone.containsKey(phone)) return fail("该手机号已注册");
        if (!useCode(phone, "2", s(p.get("verificationCode")))) return fail("验证码错误");
        User u = new User();
        u.userId = nextId();
        u.phone = phone;
        u.name = name;
        u.password = password;
        u.orgId = data.orgs.isEmpty() ? "" : s(data.orgs.get(0).orgId);
        usersByPhone.put(phone, u);
        return ok("注册成功");
    }

    private Reply codeLogin(Map<String, String> p) {
        User u = usersByPhone.get(s(p.get("userPhone")));
        if (u == null) return fail("该手机号未注册");
        if (!useCode(u.phone, "1", s(p.get("code")))) return fail("验证码错误");
        return login(u, p);
    }

    private Reply passwordLogin(Map<String, String> p) {
        User u = usersByPhone.get(s(p.get("userPhone")));
        if (u == null || !u.password.equals(s(p.get("passWord")))) return fail("手机号或密码错误");
        return login(u, p);
    }

    private Reply login(User u, Map<String, String> p) {
        u.cid = s(p.get("userCID"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok(bean("userToken", token, "userName", u.name));
    }

    private Reply resetPassword(Map<String, String> p) {
        User u = usersByPhone.get(s(p.get("userPhone")));
        if (u == null) return fail("该手机号未注册");
        String password = s(p.get("userPassword"));
        if (password.isEmpty()) return fail("请输入新密码");
        if (!useCode(u.phone, "3", s(p.get("verificationCode")))) return fail("验证码错误");
        u.password = password;
        return ok("密码重置成功");
    }

    private Map<String, Object> userDetail(User u) {
        Org o = org(u);
        return bean("userId", u.userId, "userSalt", "", "userAccount", u.phone, "userPassword", "",
                "userName", u.name, "userAddress", "", "userPhone", u.phone,
                "userProvince", s(o.orgProvince), "userCity", s(o.orgCity), "userCounty", "",
                "userBirthday", "", "userSex", "", "userEmail", "", "userIsdel", "0", "userManage", "0",
                "userType", "0", "userPhoto", u.photo, "roleName", "", "orgId", s(o.orgId),
                "orgName", s(o.orgName), "orgAddress", s(o.orgProvince) + s(o.orgCity));
    }

    private Reply version(Map<String, String> p, String base) {
        long current;
        try {
            current = Long.parseLong(s(p.get("versionNumber")));
        } catch (NumberFormatException e) {
            current = 0;
        }
        Version v = data.version;
        String url = s(v.versionUrl);
        if (url.startsWith("/")) url = base + url;
        return ok(bean("update", v.versionCode > current ? "Yes" : "No", "versionName", s(v.versionName),
                "versionUrl", url, "versionText", s(v.versionText), "update_log", s(v.versionText)));
    }

    private String save(Upload up, String base) throws IOException {
        String ext = "";
        int dot = up.filename().lastIndexOf('.');
        if (dot >= 0 && up.filename().substring(dot + 1).matches("[A-Za-z0-9]{1,8}")) ext = up.filename().substring(dot);
        String name = nextId() + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
        Files.write(fileDir.resolve(name), up.data());
        return base + "/files/" + name;
    }

    // ---- tasks and notices ----

    private Org org(User u) {
        for (Org o : data.orgs) if (s(o.orgId).equals(u.orgId)) return o;
        return new Org();
    }

    private List<Task> tasksOf(User u) {
        List<Task> list = new ArrayList<>();
        for (Task t : data.tasks) if (s(t.orgId).equals(u.orgId)) list.add(t);
        return list;
    }

    private List<Notice> noticesOf(User u) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : data.notices) if (s(n.orgId).isEmpty() || s(n.orgId).equals(u.orgId)) list.add(n);
        return list;
    }

    private Task task(User u, String taskId) {
        for (Task t : tasksOf(u)) if (s(t.taskId).equals(taskId)) return t;
        return null;
    }

    private static Depot depot(Task t, String depotId) {
        for (Depot d : t.depots) if (s(d.depotId).equals(depotId)) return d;
        return null;
    }

    private int state(User u, Task t) {
        return u.taskState.getOrDefault(s(t.taskId), 1);
    }

    private Map<String, Object> taskBean(User u, Task t) {
        List<String> users = new ArrayList<>();
        for (User other : usersByPhone.values()) if (other.orgId.equals(u.orgId)) users.add(other.name);
        List<String> depotNames = new ArrayList<>();
        for (Depot d : t.depots) depotNames.add(s(d.depotName));
        int st = state(u, t);
        return bean("taskId", s(t.taskId), "orgId", s(t.orgId), "taskRead", u.readTasks.contains(s(t.taskId)) ? 1 : 0,
                "type", 1, "taskTitle", s(t.taskTitle), "taskContent", s(t.taskContent),
                "taskStarttime", s(t.taskStarttime), "taskEndtime", s(t.taskEndtime), "taskStatus", st,
                "userStatus", st, "taskRevoke", t.taskRevoke, "taskIsdel", 0, "userName", u.name,
                "taskDate", s(t.crttime), "crttime", s(t.crttime), "userList", users, "depotList", depotNames);
    }

    private Map<String, Object> noticeAsTask(User u, Notice n) {
        return bean("taskId", s(n.id), "orgId", s(n.orgId), "taskRead", u.readNotices.contains(s(n.id)) ? 1 : 0,
                "type", 0, "taskTitle", s(n.title), "taskContent", s(n.content), "taskStarttime", "",
                "taskEndtime", "", "taskStatus", 0, "userStatus", 0, "taskRevoke", 0, "taskIsdel", 0,
                "userName", "", "taskDate", s(n.crttime), "crttime", s(n.crttime),
                "userList", new ArrayList<String>(), "depotList", new ArrayList<String>());
    }

    private Reply taskList(User u, Map<String, String> p) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Task t : tasksOf(u)) all.add(taskBean(u, t));
        for (Notice n : noticesOf(u)) all.add(noticeAsTask(u, n));
        return ok(page(newestFirst(search(all, "taskTitle", p.get("title"))), p));
    }

    private Reply taskDetail(User u, Map<String, String> p) {
        String id = s(p.get("taskId"));
        String type = s(p.get("type"));
        if (!type.equals("0")) {
            Task t = task(u, id);
            if (t != null) {
                u.readTasks.add(id);
                return ok(taskBean(u, t));
            }
        }
        if (!type.equals("1")) {
            for (Notice n : noticesOf(u)) {
                if (s(n.id).equals(id)) {
                    u.readNotices.add(id);
                    return ok(noticeAsTask(u, n));
                }
            }
        }
        return fail("任务不存在");
    }

    private Reply confirmTask(User u, Map<String, String> p) {
        Task t = task(u, s(p.get("taskId")));
        if (t == null) return fail("任务不存在");
        if (t.taskRevoke != 0) return fail("该任务已撤销");
        String state = s(p.get("state"));
        int current = state(u, t);
        if (state.equals("2")) {
            if (current != 1) return fail("该任务已领取");
        } else if (state.equals("3")) {
            if (current != 2) return fail(current == 3 ? "该任务已完成" : "请先领取该任务");
        } else {
            return fail("任务状态错误");
        }
        u.taskState.put(s(t.taskId), Integer.parseInt(state));
        return ok("操作成功");
    }

    private Reply noticeList(User u, Map<String, String> p) {
        Org o = org(u);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Notice n : noticesOf(u)) {
            all.add(bean("id", s(n.id), "title", s(n.title), "content", s(n.content), "type", "0", "userId", "",
                    "orgId", s(n.orgId), "orgName", s(o.orgName), "orgProvince", s(o.orgProvince),
                    "orgCity", s(o.orgCity), "systemRead", u.readNotices.contains(s(n.id)) ? 1 : 0,
                    "crttime", s(n.crttime)));
        }
        return ok(page(newestFirst(search(all, "title", p.get("title"))), p));
    }

    // ---- inspection ----

    private Reply patrolTasks(User u, Map<String, String> p) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Task t : tasksOf(u)) {
            if (t.taskRevoke != 0 || state(u, t) == 3) continue;
            all.add(bean("taskId", s(t.taskId), "orgId", s(t.orgId), "taskTitle", s(t.taskTitle),
                    "taskContent", s(t.taskContent), "taskStarttime", s(t.taskStarttime),
                    "taskEndtime", s(t.taskEndtime), "taskStatus", state(u, t), "taskRevoke", t.taskRevoke,
                    "taskRead", u.readTasks.contains(s(t.taskId)) ? 1 : 0, "taskIsdel", 0, "crttime", s(t.crttime)));
        }
        return ok(page(newestFirst(search(all, "taskTitle", p.get("title"))), p));
    }

    private Reply depots(User u, Map<String, String> p) {
        Task t = task(u, s(p.get("taskId")));
        if (t == null || t.taskRevoke != 0) return new Reply(100, "该巡检任务已撤销或不存在");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Depot d : t.depots) all.add(bean("depotId", s(d.depotId), "depotName", s(d.depotName)));
        return ok(page(search(all, "depotName", p.get("title")), p));
    }

    private Set<String> inspected(User u, String taskId, String depotId) {
        Set<String> done = new HashSet<>();
        for (Map<String, Object> r : u.results) {
            if (r.get("taskId").equals(taskId) && r.get("depotId").equals(depotId)) {
                done.addAll(Arrays.asList(((String) r.get("numberId")).split(",")));
            }
        }
        return done;
    }

    private Reply depotItems(User u, Map<String, String> p) {
        Task t = task(u, s(p.get("taskId")));
        if (t == null || t.taskRevoke != 0) return new Reply(100, "该巡检任务已撤销或不存在");
        Depot d = depot(t, s(p.get("depotId")));
        if (d == null) return new Reply(100, "该粮库已不在巡检任务中");
        Set<String> done = inspected(u, s(t.taskId), s(d.depotId));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Item i : d.items) {
            all.add(bean("depotId", s(i.numberId), "depotName", s(i.numberName),
                    "isChooes", done.contains(s(i.numberId)) ? "1" : "0"));
        }
        return ok(page(all, p));
    }

    private Reply addResult(User u, Map<String, String> p) {
        Task t = task(u, s(p.get("taskId")));
        if (t == null || t.taskRevoke != 0) return fail("巡检任务不存在或已撤销");
        Depot d = depot(t, s(p.get("depotId")));
        if (d == null) return fail("粮库不存在");
        String numberId = s(p.get("numberId"));
        if (numberId.isEmpty()) return fail("请选择仓号");
        Set<String> done = inspected(u, s(t.taskId), s(d.depotId));
        for (String id : numberId.split(",")) {
            boolean exists = d.items.stream().anyMatch(i -> s(i.numberId).equals(id));
            if (!exists) return fail("仓号不存在");
            if (done.contains(id)) return fail("所选仓号已巡检");
        }
        int level = num(p.get("resultLevel"), 1);
        String now = now();
        u.results.add(0, bean("patrolResultId", nextId(), "orgId", u.orgId, "previousPatrolResultId", "",
                "previousDepotName", "", "nextPatrolResultId", "", "nextDepotName", "",
                "taskId", s(t.taskId), "depotId", s(d.depotId), "userId", u.userId, "numberId", numberId,
                "taskName", s(t.taskTitle), "userName", u.name, "depotName", s(d.depotName),
                "numberName", s(p.get("numberName")), "resultStarttime", now, "resultEndtime", now,
                "delayTime", "", "resultContent", s(p.get("resultContent")), "resultLevel", level,
                "resultPhoto", s(p.get("resultPhoto")), "resultIsdel", 0, "crttime", now, "lmdtime", now,
                "resultVideo", s(p.get("resultVideo")), "resultVideoimg", s(p.get("resultVideoimg"))));
        return ok("提交成功");
    }

    private Reply resultDetail(User u, Map<String, String> p) {
        String id = s(p.get("patrolResultId"));
        for (int i = 0; i < u.results.size(); i++) {
            Map<String, Object> r = u.results.get(i);
            if (!r.get("patrolResultId").equals(id)) continue;
            Map<String, Object> out = new LinkedHashMap<>(r);
            if (i + 1 < u.results.size()) {
                out.put("previousPatrolResultId", u.results.get(i + 1).get("patrolResultId"));
                out.put("previousDepotName", u.results.get(i + 1).get("depotName"));
            }
            if (i > 0) {
                out.put("nextPatrolResultId", u.results.get(i - 1).get("patrolResultId"));
                out.put("nextDepotName", u.results.get(i - 1).get("depotName"));
            }
            return ok(out);
        }
        return fail("巡检记录不存在");
    }

    // ---- sign-in ----

    private Reply addChecking(User u, Map<String, String> p) {
        Task t = task(u, s(p.get("taskId")));
        if (t == null || t.taskRevoke != 0) return fail("巡检任务不存在或已撤销");
        Depot d = depot(t, s(p.get("depotId")));
        if (d == null) return fail("粮库不存在");
        Org o = org(u);
        String orgAddress = s(o.orgProvince) + s(o.orgCity);
        String provinceCity = s(p.get("checkingProvinceCity"));
        int status = orgAddress.isEmpty() || orgAddress.equals(provinceCity) ? 1 : 2;
        u.checkings.add(0, bean("checkingId", nextId(), "taskId", s(t.taskId), "taskTitle", s(t.taskTitle),
                "userId", u.userId, "userName", u.name, "depotId", s(d.depotId), "depotName", s(d.depotName),
                "orgId", u.orgId, "checkingTime", now(), "checkingStatus", status,
                "checkingLongla", s(p.get("checkingLongla")), "checkingRemark", "",
                "checkingAddress", s(p.get("checkingAddress")), "checkingProvinceCity", provinceCity,
                "checkingPhoto", s(p.get("checkingPhoto"))));
        return ok("签到成功");
    }

    // ---- leave ----

    private Reply addLeave(User u, Map<String, String> p) {
        if (s(p.get("leaveStarttime")).isEmpty() || s(p.get("leaveEndtime")).isEmpty()) return fail("请假开始时间和结束时间不能为空");
        Org o = org(u);
        u.leaves.add(0, bean("leaveId", nextId(), "leaveRead", 0, "leaveReason", s(p.get("leaveReason")),
                "leaveStarttime", s(p.get("leaveStarttime")), "leaveEndtime", s(p.get("leaveEndtime")),
                "leaveLength", s(p.get("leaveLength")), "leaveType", num(p.get("leaveType"), 1),
                "leaveStartRegion", num(p.get("leaveStartRegion"), 0), "leaveEndRegion", num(p.get("leaveEndRegion"), 0),
                "leaveStatus", 1, "crttime", now(), "userName", u.name, "orgName", s(o.orgName),
                "approver", "", "approverName", "", "approverOrgName", "", "approvalTime", ""));
        return ok("提交成功");
    }

    // ---- helpers ----

    private static Reply ok(Object message) {
        return new Reply(200, message);
    }

    private static Reply fail(String message) {
        return new Reply(500, message);
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    private static int num(String v, int fallback) {
        try {
            return Integer.parseInt(s(v).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> bean(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) if (m.get(key).equals(s(value))) return m;
        return null;
    }

    private static List<Map<String, Object>> search(List<Map<String, Object>> list, String key, String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) if (((String) m.get(key)).contains(s(text))) out.add(m);
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("crttime")).reversed());
        return list;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = num(p.get("pageSize"), all.size());
        if (size <= 0) size = Math.max(all.size(), 1);
        int no = Math.max(num(p.get("currentPage"), 1), 1);
        int from = (int) Math.min((long) (no - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return bean("records", new ArrayList<>(all.subList(from, to)), "pageSize", String.valueOf(size),
                "pageNo", String.valueOf(no), "totalRecords", String.valueOf(all.size()));
    }
}
