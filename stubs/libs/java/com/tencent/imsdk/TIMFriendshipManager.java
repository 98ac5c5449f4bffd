// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Profiles, friends, black list and friend requests, kept in memory. Friends and requests belong
 * to the signed-in user.
 */
public class TIMFriendshipManager {
    /**
     * Every call answers at once from in-memory maps keyed by the signed-in user's id, with
     * callbacks run synchronously on the calling thread, whereas the real SDK asks the server and
     * answers later.
     */
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Map<String, TIMFriend>> friendsByUser = new HashMap<>();
    private final Map<String, Set<String>> blackByUser = new HashMap<>();
    private final Map<String, List<TIMFriendPendencyItem>> pendencyByUser = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's profile, or null before sign-in. */
    public TIMUserProfile querySelfProfile() {
        String self = TIMManager.getInstance().getLoginUser();
        if (self.length() == 0) {
            return null;
        }
        return profile(self);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        TIMUserProfile self = querySelfProfile();
        if (self == null) {
            callBack.onError(6014, "not logged in");
        } else {
            callBack.onSuccess(self);
        }
    }

    /** The profiles of the given users; a user never seen gets a profile holding only the id. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> result = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                if (id != null && id.length() > 0) {
                    result.add(profile(id));
                }
            }
        }
        callBack.onSuccess(result);
    }

    /** The profile record of a user, made on first use. */
    public synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    /** The friends cached locally, or null before sign-in. */
    public synchronized List<TIMFriend> queryFriendList() {
        if (!TIMManager.getInstance().isLoggedIn()) {
            return null;
        }
        return new ArrayList<>(friends().values());
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callBack) {
        List<TIMFriend> list = queryFriendList();
        if (list == null) {
            callBack.onError(6014, "not logged in");
        } else {
            callBack.onSuccess(list);
        }
    }

    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> callBack) {
        if (!TIMManager.getInstance().isLoggedIn()) {
            callBack.onError(6014, "not logged in");
            return;
        }
        List<TIMFriendPendencyItem> matching = new ArrayList<>();
        synchronized (this) {
            for (TIMFriendPendencyItem item : pendencies()) {
                if (request.getTimPendencyGetType() == 3 || item.getType() == request.getTimPendencyGetType()) {
                    matching.add(item);
                }
            }
        }
        // Unlike the real SDK, where the timestamp is a server paging cursor, here it is only an
        // index into the matching list: with 5 matches and 2 per page, requests with 0, 2 and 4
        // return items 0–1, 2–3 and 4, and the responses carry 2, 4 and then 0 once nothing is
        // left.
        int start = (int) Math.max(0, request.getTimestamp());
        int per = request.getNumPerPage() <= 0 ? matching.size() : request.getNumPerPage();
        int end = Math.min(matching.size(), start + per);
        TIMFriendPendencyResponse response = new TIMFriendPendencyResponse();
        for (int i = start; i < end; i++) {
            response.getItems().add(matching.get(i));
        }
        response.setSeq(request.getSeq());
        response.setTimestamp(end < matching.size() ? end : 0);
        callBack.onSuccess(response);
    }

    public synchronized boolean isFriend(String identifier) {
        return TIMManager.getInstance().isLoggedIn() && friends().containsKey(identifier);
    }

    /**
     * Makes the user a friend of the signed-in user; answers whether it was added. Unless that user
     * already has the signed-in user as a friend, the add reaches them as a request to answer, and
     * stays in the signed-in user's list as a request sent.
     */
    public synchronized boolean addFriend(String identifier) {
        if (!TIMManager.getInstance().isLoggedIn() || identifier == null || identifier.length() == 0
                || friends().containsKey(identifier)) {
            return false;
        }
        friends().put(identifier, new TIMFriend(profile(identifier)));
        String self = TIMManager.getInstance().getLoginUser();
        Map<String, TIMFriend> theirs = friendsByUser.get(identifier);
        if (theirs == null || !theirs.containsKey(self)) {
            pendencies().add(new TIMFriendPendencyItem(identifier, profile(identifier).getNickName(), "", 2));
            List<TIMFriendPendencyItem> their = pendencyByUser.get(identifier);
            if (their == null) {
                their = new ArrayList<>();
                pendencyByUser.put(identifier, their);
            }
            their.add(new TIMFriendPendencyItem(self, profile(self).getNickName(), "", 1));
        }
        return true;
    }

    public synchronized boolean deleteFriend(String identifier) {
        return TIMManager.getInstance().isLoggedIn() && friends().remove(identifier) != null;
    }

    public synchronized TIMFriend getFriend(String identifier) {
        return TIMManager.getInstance().isLoggedIn() ? friends().get(identifier) : null;
    }

    public synchronized List<String> getBlackList() {
        if (!TIMManager.getInstance().isLoggedIn()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(blackList());
    }

    public synchronized void addBlackList(String identifier) {
        if (TIMManager.getInstance().isLoggedIn()) {
            blackList().add(identifier);
        }
    }

    public synchronized void deleteBlackList(String identifier) {
        if (TIMManager.getInstance().isLoggedIn()) {
            blackList().remove(identifier);
        }
    }

    private Map<String, TIMFriend> friends() {
        String self = TIMManager.getInstance().getLoginUser();
        Map<String, TIMFriend> map = friendsByUser.get(self);
        if (map == null) {
            map = new LinkedHashMap<>();
            friendsByUser.put(self, map);
        }
        return map;
    }

    private Set<String> blackList() {
        String self = TIMManager.getInstance().getLoginUser();
        Set<String> set = blackByUser.get(self);
        if (set == null) {
            set = new LinkedHashSet<>();
            blackByUser.put(self, set);
        }
        return set;
    }

    private List<TIMFriendPendencyItem> pendencies() {
        String self = TIMManager.getInstance().getLoginUser();
        List<TIMFriendPendencyItem> list = pendencyByUser.get(self);
        if (list == null) {
            list = new ArrayList<>();
            pendencyByUser.put(self, list);
        }
        return list;
    }
}
