/*
 * Checks without a server how ReflectUtil.copy fills model classes from the app's JSONObject, and
 * that IsLoginSet keeps its flag beyond one instance. The JSON samples cover the conversions the
 * copy must make: numbers into String fields, strings into int fields, and absent keys left at
 * null or 0. They also cover an unknown key like extra being ignored, nested objects and arrays
 * becoming typed lists, and a number past the int range.
 */
package com.cyvebex.appqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvebex.appqi.jsonparse.JSONObject;
import com.cyvebex.appqi.jsonparse.ReflectUtil;
import com.cyvebex.appqi.model.ConnectionList;
import com.cyvebex.appqi.model.MessageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Fields are package-private, so the test reads them directly; they cover long, double,
     * boolean and List<String> field types.
     */
    public static class Sample {
        long big;
        double rate;
        boolean open;
        List<String> tags;
    }

    @Test
    public void reflectUtilFillsFieldsFromTheirKeys() throws Exception {
        MessageList list = (MessageList) ReflectUtil.copy(MessageList.class, new JSONObject(
                "{\"status\":200,\"message\":\"ok\",\"extra\":1,\"data\":[{\"id\":\"7\",\"mid\":3,\"title\":\"t\","
                        + "\"status\":\"1\",\"total_mes\":4},{\"id\":8}]}"));
        assertEquals(200, list.getStatus());
        assertEquals("ok", list.getMessage());
        assertEquals(2, list.getData().size());
        assertEquals("7", list.getData().get(0).getId());
        assertEquals(3, list.getData().get(0).getMid());
        // "1" as a JSON string becomes int 1.
        assertEquals(1, list.getData().get(0).getStatus());
        assertEquals(4, list.getData().get(0).getTotal_mes());
        // The second entry has only id, given as the number 8; it reads back as "8", with title
        // null and total_mes 0.
        assertEquals("8", list.getData().get(1).getId());
        assertNull(list.getData().get(1).getTitle());
        assertEquals(0, list.getData().get(1).getTotal_mes());

        ConnectionList contact = (ConnectionList) ReflectUtil.copy(ConnectionList.class,
                new JSONObject("{\"status\":200,\"data\":{\"email\":\"a@b.example\",\"QQ\":12345}}"));
        assertEquals("a@b.example", contact.getData().getEmail());
        // QQ arrives as the number 12345 and reads back as the String "12345"; message is absent,
        // so it stays null.
        assertEquals("12345", contact.getData().getQQ());
        assertNull(contact.getMessage());

        Sample sample = (Sample) ReflectUtil.copy(Sample.class,
                new JSONObject("{\"big\":12345678901,\"rate\":0.5,\"open\":true,\"tags\":[\"a\",\"b\"]}"));
        // 12345678901 exceeds int's maximum of 2147483647, so it must be parsed as a long.
        assertEquals(12345678901L, sample.big);
        assertEquals(0.5, sample.rate, 0);
        assertTrue(sample.open);
        assertEquals(Arrays.asList("a", "b"), sample.tags);
    }

    /**
     * A new instance reads true until setState, after which both it and a newly built instance
     * read false, so the flag is stored rather than kept in the object.
     */
    @Test
    public void loginStateIsKeptUntilSet() {
        IsLoginSet state = new IsLoginSet(RuntimeEnvironment.getApplication());
        assertTrue(state.getState());
        state.setState();
        assertFalse(state.getState());
        assertFalse(new IsLoginSet(RuntimeEnvironment.getApplication()).getState());
    }
}
