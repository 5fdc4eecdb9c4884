package com.beltatix.thirdparty123pan;

public final class R {
	private R() {
	}

	public final static class color {
		private color() {
		}

		public static int ic_launcher_background = 0x7f05005f;

		public static int window_background = 0x7f0503b3;
	}

	public final static class drawable {
		private drawable() {
		}

		public static int ic_launcher_background = 0x7f070094;

		public static int ic_launcher_foreground = 0x7f070095;
	}

	public final static class mipmap {
		private mipmap() {
		}

		public static int ic_launcher = 0x7f0d0000;

		public static int ic_launcher_adaptive_back = 0x7f0d0001;

		public static int ic_launcher_adaptive_fore = 0x7f0d0002;
	}

	public final static class string {
		private string() {
		}

		public static int app_name = 0x7f0f001c;
	}

	public final static class style {
		private style() {
		}

		public static int AppTheme = 0x7f10000b;

		public static int Base_AppTheme = 0x7f100011;

		public static int Theme_ThirdParty123pan = 0x7f1002bf;
	}

	public final static class xml {
		private xml() {
		}

		public static int backup_rules = 0x7f120000;

		public static int data_extraction_rules = 0x7f120001;
	}
}
