package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * fetchCoach 的结果类型：城市的客运站列表。
 */
class CoachListType extends TypeToken<List<CoachStation>> {
}
