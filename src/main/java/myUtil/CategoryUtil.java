package myUtil;

import java.util.ArrayList;

import cwsf.dapal.realestate.MainApplication;

import model.Category;

public class CategoryUtil {

	/**
	 * The categories whose parent_id is parentId (0 gives the top level), in the order
	 * GetCategoryAllTask stored them in preferences. The list is new on every call, so callers
	 * may add to it.
	 */
	public static ArrayList<Category> getCategoryList(long parentId) {
		ArrayList<Category> result = new ArrayList<Category>();

		ArrayList<Category> categoryList = MainApplication.preferOptions.getCategoryList();
		if (categoryList == null)
			return result;

		for (Category category : categoryList) {
			if (category != null && category.getParent_id() == parentId)
				result.add(category);
		}

		return result;
	}
}
