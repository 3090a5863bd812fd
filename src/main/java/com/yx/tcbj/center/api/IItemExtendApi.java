package com.yx.tcbj.center.api;

import com.brasanor.rest.RestResponse;
import com.yx.tcbj.center.api.dto.request.ItemExtendReqDto;
import com.yx.tcbj.center.api.dto.request.ItemReqDto;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品扩展信息接口
 */
@RequestMapping("/v1/item-extend")
@ResponseBody
public interface IItemExtendApi {

    /** 新增商品扩展信息（商品编码已存在则修改） */
    @PostMapping("/add-item-extend")
    RestResponse<Long> addItemExtend(@RequestBody ItemExtendReqDto addReqDto);

    /** 修改商品扩展信息 */
    @PostMapping("/modify-item-extend")
    RestResponse<Void> modifyItemExtend(@RequestBody ItemExtendReqDto modifyReqDto);

    /** 根据商品编码修改建议零售价 */
    @PostMapping("/modify-price")
    RestResponse<Void> modifyPrice(@RequestBody ItemExtendReqDto modifyReqDto);

    /** 删除商品扩展信息（ids以逗号分隔） */
    @DeleteMapping("/remove-item-extend")
    RestResponse<Void> removeItemExtend(@RequestParam("ids") String ids,
                                        @RequestParam(value = "instanceId", required = false) Long instanceId);

    /** 刷新商品索引 */
    @PostMapping("/refresh-index")
    RestResponse<Void> refreshIndex(@RequestBody List<Long> ids);

    /** 修改商品简单信息（图片、三方商品编码） */
    @PostMapping("/update-simple-item")
    RestResponse<Void> updateSimpleItem(@RequestBody ItemReqDto itemDto);
}
