/*
 * Unit checks for three small classes. ItemAdapter binds one MenuItem2 into its view holder.
 * IdName is compared and printed. The generated data-binding mapper answers its id and layout
 * lookups.
 */
package com.dallatra.bemydatekenya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SmallClassesTest extends AppTestBase {

    @Test
    public void itemAdapterShowsTitleAndIcon() {
        ItemAdapter adapter = new ItemAdapter(new MenuItem2[] {new MenuItem2("Profile", R.drawable.user)});
        ItemAdapter.ItemViewHolder holder = (ItemAdapter.ItemViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Profile", holder.titleView.getText().toString());
        assertEquals(R.drawable.user, shadowOf(holder.iconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void idNameComparesIdAndNameAndPrintsName() {
        IdName a = new IdName("1", "Nairobi");
        assertEquals(a, new IdName("1", "Nairobi"));
        assertNotEquals(a, new IdName("2", "Nairobi"));
        assertNotEquals(a, new IdName("1", "Mombasa"));
        // Two IdName values with null ids and the same name are equal, so equals must cope with a
        // null id.
        assertEquals(new IdName(null, "Nairobi"), new IdName(null, "Nairobi"));
        assertEquals("Nairobi", a.toString());
    }

    @Test
    public void dataBinderMapperLookups() {
        GeneratedDataBinderMapper mapper = new GeneratedDataBinderMapper();
        // BR id 0 maps to "_all". An unknown layout tag or null gives layout id 0. The mapper
        // lists one dependency, the base adapters' DataBinderMapperImpl.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(1, mapper.collectDependencies().size());
        assertTrue(mapper.collectDependencies().get(0) instanceof DataBinderMapperImpl);
    }
}
