/*
 * Holds the data for one settings row. Its cell type picks the control that getView builds, and
 * its key, texts and icon resource feed that control.
 */
package com.bralatro.android.adapters;

public class SettingsCellItem
{

		public static enum SettingsCellItemType
		{
				CELL_TYPE_HEADER, CELL_TYPE_SWITCH, CELL_TYPE_LEFT_ICON, CELL_TYPE_TEXT, CELL_TYPE_DISCLOSURE
		}

		private SettingsCellItemType			type;
		private String										text;
		/**
		 * This starts as an empty string, unlike text, which starts as null.
		 */
		private String detailedText = "";
		/**
		 * This stays null unless set, and rows without a key get no toggle listener.
		 */
		private AbstractSettingsAdapter.SettingsKey								key;

		/**
		 * This is boxed, so an icon that was never set reads as null.
		 */
		private Integer 									imageViewId;

		public SettingsCellItem(SettingsCellItemType type)
		{
				this.type = type;
		}

		public SettingsCellItemType getType()
		{
				return type;
		}

		public void setType(SettingsCellItemType type)
		{
				this.type = type;
		}

		public void setKey(AbstractSettingsAdapter.SettingsKey key)
		{
				this.key = key;
		}

		public AbstractSettingsAdapter.SettingsKey getKey()
		{
				return key;
		}

		public String getText()
		{
				return text;
		}

		public void setText(String text)
		{
				this.text = text;
		}

		public Integer getImageViewId()
		{
				return imageViewId;
		}

		public void setImageViewId(Integer imageViewId)
		{
				this.imageViewId = imageViewId;
		}

		public String getDetailedText()
		{
				return detailedText;
		}

		public void setDetailedText(String detailedText)
		{
				this.detailedText = detailedText;
		}

}
