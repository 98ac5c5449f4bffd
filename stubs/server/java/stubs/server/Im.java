// Stands in for the school backend's client of the IM service (Tencent's REST API): the calls the backend
// hands on to the IM service reach the IM stand-in (com.tencent.imsdk) running in this JVM.
package stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Im {
    /** Path -> {IM action, the posted keys it takes}, from im.tsv. */
    private final Map<String, String[]> calls = new java.util.LinkedHashMap<>();

    Im() {
        for (String line : Store.readResource("/server/im.tsv").split("\r?\n")) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length > 2 && !"path".equals(f[0])) {
                calls.put(f[0], f);
            }
        }
    }

    /** Hands a call that went through on to the IM service, if the backend does. */
    void relay(String path, Map<String, Object> params) {
        String[] call = calls.get(path.toLowerCase(Locale.ROOT));
        if (call == null) {
            return;
        }
        String[] keys = call[2].split(",");
        if ("add_group_member".equals(call[1])) {
            TIMGroupManager.getInstance().inviteGroupMember(Values.text(params, keys[0]), values(params, keys[1]),
                    new TIMValueCallBack<List<String>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<String> added) {
                        }
                    });
        }
    }

    /**
     * The school's users as accounts of the IM service: each one with an IM id (timCode) carries its name as its
     * nickname and its code and type ("2" teacher, "3" student) in its profile's custom fields, as the backend imports them.
     */
    void accounts(Store store) {
        for (String collection : new String[]{"user.user", "user.student"}) {
            for (JSONObject user : store.list(collection)) {
                String id = Values.text(user, "timCode");
                if (id.isEmpty()) {
                    continue;
                }
                TIMFriendshipManager.getInstance().profile(id).setNickName(Values.text(user, "name"));
                Map<String, byte[]> custom = TIMFriendshipManager.getInstance().profile(id).getCustomInfo();
                custom.put("Tag_Profile_Custom_Code", Values.text(user, "code").getBytes());
                custom.put("Tag_Profile_Custom_Type", Values.text(user, "type").getBytes());
            }
        }
    }

    private static List<String> values(Map<String, Object> params, String key) {
        List<String> out = new ArrayList<>();
        Object v = Values.get(params, key);
        for (Object item : v instanceof List ? (List<?>) v : java.util.Collections.singletonList(v)) {
            if (item != null && !String.valueOf(item).isEmpty()) {
                out.add(String.valueOf(item));
            }
        }
        return out;
    }
}
