/*
 * A screen that takes all its behaviour from BaseActivity and adds none.
 */
package com.talvanix.supersend.activity.view.home.factory_version.template

import com.talvanix.supersend.activity.view.base.BaseActivity

class AddEditOrderTemplateActivity : BaseActivity()
