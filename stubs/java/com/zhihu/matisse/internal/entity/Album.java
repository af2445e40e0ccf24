// Stand-in for the picker's album entity: only its type is named by the grid adapter.
package com.zhihu.matisse.internal.entity;

public class Album {
}
