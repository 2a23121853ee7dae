/*
 * Checks that JsonUtils.fromJsonList turns a JSON array into a list of the given element class,
 * running under Robolectric.
 */
package cn.com.renbeto.yijiabao.common;

import static org.junit.Assert.assertEquals;

import cn.com.renbeto.yijiabao.entity.team.TeamDetailsRightEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void aListIsReadAsItsElementClass() {
        // The array holds one object, so index 0 is its only element, and that element's insName
        // must come back unchanged.
        List<TeamDetailsRightEntity> list = JsonUtils.fromJsonList("[{\"insName\":\"安康\",\"saleCount\":\"2\"}]", TeamDetailsRightEntity.class);
        assertEquals("安康", list.get(0).getInsName());
    }
}
