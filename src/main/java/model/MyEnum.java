/*
 * Groups the app's enums: page indices for the member and non-member join flows, and the left and
 * right sliding menu fragments.
 */
package model;

public class MyEnum {
	public enum MyJoinPager {
		Clause(0),
		InputStoreEssentialInfo(1),
		InputStoreAdditionalNumberInfo(2),
		InputStoreAddressInfo(3),
		InputStoreDescriptionInfo(4);
		private int value;
		
		/**
		 * Each value matches its declaration position, 0 to 4.
		 */
		MyJoinPager(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
	}

	public enum MyJoinNonMemberPager {
		Clause(0),
		InputNonMemberInfo(1);
		private int value;
		
		MyJoinNonMemberPager(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
	}
	
	public enum MyFragment {
		/*
		 * Left SlidingMenu
		 */
		SlidingMenu,
		/*
		 * Right SlidingMenu
		 */
		RightSlidingMenu

	}
}
