/*
 * Builds an ElementCatalog on the application, calls loadAll before any lookup and checks the
 * asset data through the catalog's getters: the home group's category codes 1 to 21, type names
 * and titles found by code, and the entries of the lists the pickers use.
 */
package com.bridenix.bee.data.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The catalog read from the shipped assets: the home grid's groups, every service category with its types, the pickers' lists. */
@RunWith(RobolectricTestRunner.class)
public class CatalogAssetsTest {

	@Test
	public void assetsGiveHomeCategoriesAndTypes() {
		ElementCatalog catalog = new ElementCatalog(RuntimeEnvironment.getApplication());
		catalog.loadAll();
		ElementGroup2 home = catalog.getHomeGroup(null);
		assertTrue(home.getChild(0) instanceof CategoryGroup);
		assertEquals("人力服务", home.getChild(0).getName());
		// Each code must give a category with a name and with ElementType children whose parent
		// link points back at it.
		for (int code = 1; code <= 21; code++) { // every service category of PublishKind
			Category category = home.getCategory(code);
			assertNotNull("category " + code, category);
			assertTrue(category.getName().length() > 0 && category.getChild(0) instanceof ElementType);
			assertEquals(category, category.getChild(0).getParent());
		}
		// Category 14 with type 151, and category 3 by title; null is passed as the last argument
		// throughout.
		assertEquals("机修工", catalog.findTypeName(14, 151, null));
		assertEquals("施工人员", catalog.findTypeTitle(3, null));
		assertEquals("com.bridenix.bee.action.SHOW", ((ElementType) home.getCategory(3).getChild(0)).getPhotoPath());
		assertEquals("设计师", catalog.getServicesTypeGroup().getCategory(2).getName());
		assertEquals("找人才", catalog.getNeedsTypeGroup().getChild(0).getName());
		assertEquals("本科", catalog.getEducationType(null).getType(5).getName());
		assertEquals("焊工证", catalog.getCertOpType(null).getType(2).getName());
		assertEquals("一级建造师", catalog.getCertListType(null).getType(1).getName());
		assertEquals("徐工", catalog.getBrandType(null).getType(2).getName());
		assertEquals("民营企业", catalog.getCompanyType(null).getType(2).getName());
		assertEquals("特级", catalog.findLevelTypeGroup(18, null).getType(5).getName());
		assertEquals("桥梁", catalog.findProjectTypeGroup(7, null).getType(4).getName());
		// Only a lower bound is checked for the professions of 7 and 73.
		assertTrue(catalog.findProfessionTypeGroup(7, 73, null).size() >= 5);
	}
}
