/*
 * Wraps one Result, created at construction so the field is never null.
 */
package com.talvanix.supersend.bean

class TaskBean {

    var result: Result = Result()
}
