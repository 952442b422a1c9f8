/*
 * Marker interface with no members; implementing it only tags a type.
 */
package com.talvanix.supersend.minterface

interface SampleBlueToothPrintable
