/*
 * Four states, each paired with an integer code 0 to 3.
 */
package com.talvanix.supersend.utils

enum class Bar(val i:Int){
    error(0),
    inComplete(1),
    complete(2),
    select(3);
}
