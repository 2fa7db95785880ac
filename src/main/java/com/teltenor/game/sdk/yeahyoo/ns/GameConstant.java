package com.teltenor.game.sdk.yeahyoo.ns;

/**
 * 项目常量
 */
public class GameConstant {
}
