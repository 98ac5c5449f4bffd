// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups kept in memory. A group the app opens by an id made elsewhere (a class or team group of
 * the school) is recorded on first use with the signed-in user as a member.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, TIMGroupDetailInfoResult> groups = new LinkedHashMap<>();
    private int nextId = 1;

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The records of the known groups among the ids, in the order asked. */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        List<TIMGroupDetailInfoResult> result = new ArrayList<>();
        synchronized (this) {
            if (groupIds != null) {
                for (String id : groupIds) {
                    TIMGroupDetailInfoResult g = groups.get(id);
                    if (g != null) {
                        result.add(g);
                    }
                }
            }
        }
        callBack.onSuccess(result);
    }

    public synchronized TIMGroupDetailInfoResult findGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The group's record, made with the signed-in user as member if the id is new. */
    public synchronized TIMGroupDetailInfoResult ensureGroup(String groupId, String groupName) {
        TIMGroupDetailInfoResult g = groups.get(groupId);
        if (g == null) {
            String self = TIMManager.getInstance().getLoginUser();
            g = new TIMGroupDetailInfoResult(groupId, groupName == null || groupName.length() == 0 ? groupId : groupName, "");
            if (self.length() > 0) {
                g.getMemberList().add(self);
            }
            groups.put(groupId, g);
        }
        return g;
    }

    /** Makes a group owned by the signed-in user with the given members; answers its id. */
    public void createGroup(String groupType, List<String> members, String groupName, int addOption, TIMValueCallBack<String> callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self.length() == 0) {
            callBack.onError(6014, "not logged in");
            return;
        }
        TIMGroupDetailInfoResult g;
        synchronized (this) {
            String id = "@TGS#" + System.currentTimeMillis() + "_" + (nextId++);
            g = new TIMGroupDetailInfoResult(id, groupName, self);
            g.setGroupType(groupType);
            g.setAddOption(addOption);
            g.getMemberList().add(self);
            if (members != null) {
                for (String m : members) {
                    if (m != null && !g.getMemberList().contains(m)) {
                        g.getMemberList().add(m);
                    }
                }
            }
            groups.put(id, g);
        }
        callBack.onSuccess(g.getGroupId());
    }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<String>> callBack) {
        List<String> added = new ArrayList<>();
        synchronized (this) {
            TIMGroupDetailInfoResult g = groups.get(groupId);
            if (g == null) {
                callBack.onError(10010, "group not found");
                return;
            }
            for (String m : members) {
                if (m != null && !g.getMemberList().contains(m)) {
                    g.getMemberList().add(m);
                    added.add(m);
                }
            }
        }
        callBack.onSuccess(added);
    }

    public void deleteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<String>> callBack) {
        List<String> removed = new ArrayList<>();
        synchronized (this) {
            TIMGroupDetailInfoResult g = groups.get(groupId);
            if (g == null) {
                callBack.onError(10010, "group not found");
                return;
            }
            for (String m : members) {
                if (!m.equals(g.getGroupOwner()) && g.getMemberList().remove(m)) {
                    removed.add(m);
                }
            }
        }
        TIMManager.getInstance().dispatchRefresh();
        callBack.onSuccess(removed);
    }

    /** The signed-in user leaves the group; its conversation goes with it. */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            TIMGroupDetailInfoResult g = groups.get(groupId);
            if (g == null || !g.getMemberList().remove(self)) {
                callBack.onError(10007, "not a member of the group");
                return;
            }
        }
        TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
        callBack.onSuccess();
    }

    /** The owner dissolves the group. */
    public void deleteGroup(String groupId, TIMCallBack callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            TIMGroupDetailInfoResult g = groups.get(groupId);
            if (g == null) {
                callBack.onError(10010, "group not found");
                return;
            }
            if (!self.equals(g.getGroupOwner())) {
                callBack.onError(10004, "only the owner can dissolve the group");
                return;
            }
            groups.remove(groupId);
        }
        TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
        callBack.onSuccess();
    }

    /** The groups the signed-in user belongs to. */
    public synchronized List<TIMGroupDetailInfoResult> getJoinedGroups() {
        String self = TIMManager.getInstance().getLoginUser();
        List<TIMGroupDetailInfoResult> list = new ArrayList<>();
        for (TIMGroupDetailInfoResult g : groups.values()) {
            if (g.getMemberList().contains(self)) {
                list.add(g);
            }
        }
        return list;
    }
}
