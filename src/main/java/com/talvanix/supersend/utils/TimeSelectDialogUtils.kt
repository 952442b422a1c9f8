package com.talvanix.supersend.utils

/**
 * Time-selection dialog helper. Its only user (ApplyForPayActivity) imports it but calls nothing,
 * so it holds no members.
 */
object TimeSelectDialogUtils
