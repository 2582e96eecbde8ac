/*
 * Exposes HTTP POST endpoints under /upgrade that start upgrade and data-migration routines in
 * UpgradeService. Each handler takes no request input and calls the service on the request thread.
 * It returns a fixed text only after that call returns; if the service throws, the exception
 * propagates and the text is not sent. This class enforces no order between endpoints, so a caller
 * that needs one step to run before another must make the requests in that order.
 */
package com.velvara.upgrade.controller;

import com.velvara.upgrade.service.UpgradeService;

import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/upgrade")
public class UpgradeController {

    @Resource
    private UpgradeService upgradeService;
    
    @ApiOperation("")
    @PostMapping("")
    public String upgrade() {
    	// Blocks until the whole upgrade finishes, so a long run holds the HTTP request open for
    	// its full duration.
    	upgradeService.upgrade();
		return "Upgrade complete";
    }
    
    @ApiOperation("")
    @PostMapping("/express")
    public String upgradeExpress() {
    	// Same request-and-reply shape as the plain upgrade endpoint, but it calls a separate
    	// service entry point.
    	upgradeService.upgradeExpress();
		return "Upgrade complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.2-to-8.3-move-lift-record-to-access")
    public String moveLiftRecordToAccess() {
    	// Moves lift records into access records in a single synchronous call; the reply text only
    	// confirms that the call returned without throwing.
    	upgradeService.moveLiftRecord();
		return "move lift record to access complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-access-record")
    public String moveAccessRecord() {
    	// This is the only handler that passes an argument to the service. The meaning of true is
    	// defined by UpgradeService.moveAccessRecord.
    	upgradeService.moveAccessRecord(true);
		return "build recent access record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-log-record")
    public String moveLogRecord() {
    	// From here on, each 8.3-to-8.4 endpoint maps one record kind to one service method, so a
    	// single kind can be re-run on its own.
    	upgradeService.moveLogRecord();
		return "build recent log record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-vtalk-call-record")
    public String moveVtalkRecord() {
    	upgradeService.moveVtalkRecord();
		return "build recent vtalk call record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-visitor-history-record")
    public String moveVisitorHistoryRecord() {
    	upgradeService.moveVisitorHistoryRecord();
		return "build recent visitor history record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-pos-record")
    public String movePosRecord() {
    	upgradeService.movePosRecord();
		return "build recent pos record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-mpt-record")
    public String moveMptRecord() {
    	upgradeService.moveMptRecord();
		return "build recent mpt record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-gps-record")
    public String moveGpsRecord() {
    	upgradeService.moveGpsRecord();
		return "build recent gps record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-manStay-record")
    public String moveManStayRecord() {
    	upgradeService.moveManStayRecord();
		return "build recent manStay record complete";
    }


	@ApiOperation("")
	@PostMapping("/8.3-to-8.4-move-people-flow-record")
	public String movePeopleflowRecord() {
		// Follows the same one-call pattern as the other record moves.
		upgradeService.movePeopleflowRecord();
		return "build recent people flow record complete";
	}


	@ApiOperation("")
	@PostMapping("/8.3-to-8.4-move-alert-record")
	public String moveAlertRecord() {
		upgradeService.moveAlertRecord();
		return "build recent alert record complete";
	}

	@ApiOperation("")
	@PostMapping("/8.3-to-8.4-move-alert-record-process")
	public String moveAlertRecordProcess() {
		// Alert records and their process records have separate endpoints and separate service
		// calls, so running one does not run the other.
		upgradeService.moveAlertRecordProcess();
		return "build recent alert record process complete";
	}

    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-human-feature-record")
    public String moveHumanFeature() {
    	upgradeService.moveHumanFeature();
		return "build recent human feature record complete";
    }
    
    @ApiOperation("")
    @PostMapping("/8.3-to-8.4-move-vehicle-feature-record")
    public String moveVehicleFeature() {
    	upgradeService.moveVehicleFeature();
		return "build recent vehicle feature record complete";
    }

	@ApiOperation("")
	@PostMapping("/move-pic-record")
	public String movePicRecor() {
		// Calls upgradePicRecord; the path and handler name differ from the service method name.
		upgradeService.upgradePicRecord();
		return "build recent vehicle feature record complete";
	}
	
	@ApiOperation("")
    @PostMapping("/V7-to-V8")
    public String upgradeV7ToV8() {
    	// The three steps run in this order on one request. If one throws, the later ones are
    	// skipped, and this method does nothing to undo the earlier ones.
    	upgradeService.upgradeAlarm7();
    	upgradeService.upgradeFaceDetection7();
    	upgradeService.upgradeFaceRecognition7();
		return "Upgrade complete";
    }
	
	@ApiOperation("")
    @PostMapping("/merge5To1")
    public String merge5To1() {
    	// A single service call; the endpoint name matches the service method.
    	upgradeService.merge5To1();
		return "merge5To1 complete";
    }

	@ApiOperation("")
	@PostMapping("/8.4-to-8.5-meger-vtalk-call-record")
	public String megerVtalkRecord() {
		// Uses the spelling meger in the path, handler and service method alike, so the request
		// path must match it exactly.
		upgradeService.megerVtalkRecord();
		return "build meger vtalk call record complete";
	}
}
