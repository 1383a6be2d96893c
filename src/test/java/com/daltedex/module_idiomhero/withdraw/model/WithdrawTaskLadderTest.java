/*
 * Pins down how several withdraw and personal models read their JSON and behave once parsed. It
 * covers the task ladder's day numbering, status promotion and highlight, the withdraw balance and
 * list-size check, the two WithdrawParam factories, the server success code, the new-user reward
 * result, CompeteBean equality and the count-down manager's release. JSON is written by hand and
 * parsed with one shared Gson, so the field names each model maps are fixed by these checks.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daltedex.module_idiomhero.crosswords.net.BaseResponse;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.personal.manager.SmallCountDownManager;
import com.daltedex.module_idiomhero.personal.model.BenefitNewBeeBoombResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import rx.subscriptions.BooleanSubscription;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTaskLadderTest {
    private final Gson gson = new Gson();

    /**
     * Builds a ladder with a top status and one task per given status, with activate_days counting
     * 1, 2, 3 and so on. For example, ladder(NORMAL, 3, 2, 2) parses
     * {"status":NORMAL,"tasks":[{"status":3,"activate_days":1},{"status":2,"activate_days":2},{"status":2,"activate_days":3}]}.
     */
    private TaskListInfo ladder(int status, int... taskStatus) {
        StringBuilder json = new StringBuilder("{\"status\":" + status + ",\"tasks\":[");
        for (int i = 0; i < taskStatus.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"status\":").append(taskStatus[i])
                    .append(",\"activate_days\":").append(i + 1).append('}');
        }
        return gson.fromJson(json.append("]}").toString(), TaskListInfo.class);
    }

    @Test
    public void taskListParseAndHighlight() {
        TaskListInfo info = ladder(TaskListInfo.STATUS_NORMAL, 3, 2, 2);
        info.parseData(2);
        assertEquals(3, info.tasks.get(2).day);
        assertEquals(TaskItem.STATUS_CAN_DO, info.tasks.get(1).status);
        assertEquals(TaskItem.STATUS_TODO, info.tasks.get(2).status);
        assertSame(info.tasks.get(1), info.getNextHightlightTask());
        // The highlight can be switched off and back on, and it returns to the same task.
        info.cancelHighlight();
        assertNull(info.getNextHightlightTask());
        info.addHighlight();
        assertSame(info.tasks.get(1), info.getNextHightlightTask());
        assertTrue(TaskListInfo.isValid(info));

        info = ladder(TaskListInfo.STATUS_DAILY_LIMIT, 3, 1);
        info.parseData(5);
        assertEquals(TaskItem.STATUS_TODO, info.tasks.get(1).status);
        assertNull(info.getNextHightlightTask());

        info = ladder(TaskListInfo.STATUS_NORMAL, 3, 1, 1);
        // Without an argument, the first unfinished task (index 1, day 2) still becomes CAN_DO,
        // but no highlight is set.
        info.parseData();
        assertEquals(2, info.tasks.get(1).day);
        assertEquals(TaskItem.STATUS_CAN_DO, info.tasks.get(1).status);
        assertEquals(TaskItem.STATUS_TODO, info.tasks.get(2).status);
        assertNull(info.getNextHightlightTask());

        // When every task has status 3, parseData moves the ladder itself to ALL_DONE.
        // addHighlight then finds nothing, and isValid rejects the ladder, as it rejects a ladder
        // with no tasks and null.
        info = ladder(TaskListInfo.STATUS_NORMAL, 3, 3);
        info.parseData();
        assertEquals(TaskListInfo.STATUS_ALL_DONE, info.status);
        info.addHighlight();
        assertNull(info.getNextHightlightTask());
        assertFalse(TaskListInfo.isValid(info));
        assertFalse(TaskListInfo.isValid(ladder(1)));
        assertFalse(TaskListInfo.isValid(null));
    }

    @Test
    public void withdrawStatusAndParams() {
        WithdrawStatusModel model = gson.fromJson("{\"cash\":500,\"frozen_cash\":120,"
                + "\"exchange_list\":[{},{},{},{},{},{\"amount\":30}]}", WithdrawStatusModel.class);
        // cash 500 minus frozen_cash 120 leaves 380 available.
        assertEquals(380, model.getCashAvailable());
        assertEquals(30, model.exchangeList.get(5).amount);
        // The model is valid with six exchange entries but not with five, and not with no list at
        // all.
        assertTrue(model.isValid());
        model.exchangeList.remove(0);
        assertFalse(model.isValid());
        assertFalse(new WithdrawStatusModel().isValid());

        // The five-argument form keeps the pay type and the given task id 0. The four-argument
        // form leaves payType null, takes 5 as the task id, and Gson writes it under task_id.
        WithdrawParam fixed = WithdrawParam.newInstance(100, "alipay", "task", 7, 0);
        assertEquals("alipay", fixed.payType);
        assertEquals(0, fixed.taskId);
        WithdrawParam free = WithdrawParam.newInstance(100, "free", 7, 5);
        assertNull(free.payType);
        assertEquals(5, free.taskId);
        assertTrue(gson.toJson(free).contains("\"task_id\":5"));

        // Only result_code 2000 counts as success; 4006 and a missing code do not.
        assertTrue(gson.fromJson("{\"result_code\":2000}", BaseResponse.class).isSuccess());
        assertFalse(gson.fromJson("{\"result_code\":4006}", BaseResponse.class).isSuccess());
        assertFalse(gson.fromJson("{}", BaseResponse.class).isSuccess());
    }

    @Test
    public void newBeeCompeteAndCountDown() {
        // The remaining time is read from either activity_left_time or remaining_time, and
        // hasReward needs a non-empty prize_list.
        BenefitNewBeeBoombResult r = gson.fromJson(
                "{\"activity_left_time\":30,\"prize_list\":[{\"prize_id\":1}]}", BenefitNewBeeBoombResult.class);
        assertEquals(30, r.remainingTime);
        assertTrue(r.hasReward());
        r = gson.fromJson("{\"remaining_time\":40,\"prize_list\":[]}", BenefitNewBeeBoombResult.class);
        assertEquals(40, r.remainingTime);
        assertFalse(r.hasReward());
        assertFalse(gson.fromJson("{}", BenefitNewBeeBoombResult.class).hasReward());

        CompeteBean bean = new CompeteBean("ab", 1, "r", "l", "r");
        assertTrue(bean.isRightCorrect());
        assertFalse(bean.isLeftCorrect());
        CompeteBean other = new CompeteBean("ab", 2, "x", "y", "y");
        assertTrue(other.isLeftCorrect());
        // As far as these cases show, equality and hash code follow the first argument: two beans
        // that differ in every other argument are equal, so list.contains finds one through the
        // other. Beans with "ab" and "ac" are not equal.
        assertEquals(bean, other);
        assertEquals(bean.hashCode(), other.hashCode());
        assertNotEquals(bean, new CompeteBean("ac", 1, "r", "l", "r"));
        ArrayList<CompeteBean> list = new ArrayList<>();
        list.add(other);
        assertTrue(list.contains(bean));

        // release unsubscribes everything added so far and leaves the singleton usable: a later
        // subscription stays live until the next release.
        SmallCountDownManager manager = SmallCountDownManager.getInstance();
        BooleanSubscription first = new BooleanSubscription();
        manager.addSubscription(first);
        manager.release();
        assertTrue(first.isUnsubscribed());
        BooleanSubscription second = new BooleanSubscription();
        manager.addSubscription(second);
        assertFalse(second.isUnsubscribed());
        manager.release();
        assertTrue(second.isUnsubscribed());
    }
}
